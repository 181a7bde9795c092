/*
 * Holds an immutable set of work-scheduling conditions built on `androidx.work.NetworkType`. The
 * constructor fills every field once, and nothing changes them afterwards. `equals` and `hashCode`
 * use the same eight fields, so instances act as value keys in sets and maps. `NONE` is a shared
 * instance with no conditions set.
 */
package app.media2

import androidx.work.NetworkType

class Constraints {
    /**
     * @see NetworkType
     */
    @JvmField
    val requiredNetworkType: NetworkType

    /**
     * Returns whether the constraint requires battery-not-low to run.
     */
    @JvmField
    val requiresBatteryNotLow: Boolean

    /**
     * Returns whether the constraint requires charging to run.
     */
    @JvmField
    val requiresCharging: Boolean

    /**
     * Returns whether the constraint requires deviceIdle to run.
     */
    @JvmField
    val requiresDeviceIdle: Boolean

    /**
     * Returns whether the constraint requires storage not-low to run.
     */
    @JvmField
    val requiresStorageNotLow: Boolean

    /**
     * The content uri trigger update delay, in milliseconds.
     */
    @JvmField
    val triggerContentUpdateDelay: Long

    /**
     * The maximum content trigger update delay, in milliseconds.
     */
    @JvmField
    val triggerMaxContentDelay: Long

    /**
     * Compared with set equality, so insertion order does not matter, and duplicates collapse
     * through `ContentUriTrigger`'s own `equals`/`hashCode`.
     */
    @JvmField
    val contentUriTriggers: Set<ContentUriTrigger>

    /**
     * Four Boolean parameters sit next to each other, so positional callers must keep this order:
     * battery-not-low, charging, device-idle, storage-not-low.
     */
    constructor(
        requiredNetworkType: NetworkType,
        requiresBatteryNotLow: Boolean,
        requiresCharging: Boolean,
        requiresDeviceIdle: Boolean,
        requiresStorageNotLow: Boolean,
        triggerContentUpdateDelay: Long,
        triggerMaxContentDelay: Long,
        contentUriTriggers: Set<ContentUriTrigger>
    ) {
        this.requiredNetworkType = requiredNetworkType
        this.requiresCharging = requiresCharging
        this.requiresDeviceIdle = requiresDeviceIdle
        this.requiresBatteryNotLow = requiresBatteryNotLow
        this.requiresStorageNotLow = requiresStorageNotLow
        this.triggerContentUpdateDelay = triggerContentUpdateDelay
        this.triggerMaxContentDelay = triggerMaxContentDelay
        this.contentUriTriggers = contentUriTriggers
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or a different runtime class gives false before any field is read, so the cast
        // below cannot fail.
        if (other == null || javaClass != other.javaClass) return false
        val that: Constraints = other as Constraints
        if (requiresBatteryNotLow != that.requiresBatteryNotLow) return false
        if (requiresCharging != that.requiresCharging) return false
        if (requiresDeviceIdle != that.requiresDeviceIdle) return false
        if (requiresStorageNotLow != that.requiresStorageNotLow) return false
        if (triggerContentUpdateDelay != that.triggerContentUpdateDelay) return false
        if (triggerMaxContentDelay != that.triggerMaxContentDelay) return false
        // The network type is compared by reference, which works because enum constants are
        // singletons. The trigger sets are compared last, since that check can walk every element.
        return if (requiredNetworkType !== that.requiredNetworkType) false else contentUriTriggers == that.contentUriTriggers
    }

    /**
     * Uses exactly the fields that `equals` checks, so equal constraints always give equal hashes.
     */
    override fun hashCode(): Int {
        var result: Int = requiredNetworkType.hashCode()
        result = 31 * result + (if (requiresBatteryNotLow) 1 else 0)
        result = 31 * result + (if (requiresCharging) 1 else 0)
        result = 31 * result + (if (requiresDeviceIdle) 1 else 0)
        result = 31 * result + (if (requiresStorageNotLow) 1 else 0)
        // Folds the 64-bit delay into 32 bits by XOR-ing its high and low halves. For -1L
        // (0xFFFFFFFFFFFFFFFF), the shifted value is 0x00000000FFFFFFFF, the XOR is
        // 0xFFFFFFFF00000000, and `toInt()` keeps the low half, giving 0.
        result =
            31 * result + (triggerContentUpdateDelay xor (triggerContentUpdateDelay ushr 32)).toInt()
        result =
            31 * result + (triggerMaxContentDelay xor (triggerMaxContentDelay ushr 32)).toInt()
        result = 31 * result + contentUriTriggers.hashCode()
        return result
    }

    /**
     * `NONE` requires no network, sets all four flags to false, sets both delays to -1L and has an
     * empty trigger set. Its `equals` is true for any instance built with the same values.
     */
    companion object {
        /**
         * The default set of constraints.
         */
        @JvmField
        val NONE: Constraints = Constraints(
            NetworkType.NOT_REQUIRED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            emptySet()
        )
    }
}
