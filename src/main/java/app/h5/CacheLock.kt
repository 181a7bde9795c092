package app.h5

/**
 * The monitor that guards the cached H5 messages while they are read or changed. The status
 * handlers that run under it reach the live probe notifications through [notifyManager].
 */
class CacheLock {
    val notifyManager = NotifyManager()

    /** Cooking states of a probe that is not in a cook. */
    val idleStatus = setOf("standby", "remove")

    /** Cooking states of a probe in a cook. */
    val workingStatus = setOf("cooking", "resting", "ready", "overheat")
}
