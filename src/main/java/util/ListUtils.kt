package util

import android.os.Bundle
import android.os.Parcelable
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.util.Assertions

/** State checks and list helpers of the subtitle decoder. */
object ListUtils {

    /** Throws IllegalStateException when [expression] is false. */
    @JvmStatic
    fun checkState(expression: Boolean) = Assertions.checkState(expression)

    /** Throws IllegalArgumentException when [expression] is false. */
    @JvmStatic
    fun checkArgument(expression: Boolean) = Assertions.checkArgument(expression)

    /** Rebuilds each item of [bundles] (each a Bundle) with [creator]. */
    @JvmStatic
    fun <T : Bundleable> fromBundleList(creator: Bundleable.Creator<T>, bundles: List<Parcelable>): List<T> =
        bundles.map { creator.fromBundle(it as Bundle) }
}
