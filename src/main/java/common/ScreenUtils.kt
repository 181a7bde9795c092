package common

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object ScreenUtils {
    /** The window's full size in pixels as (width, height). */
    @JvmStatic
    fun getScreenSize(activity: Activity): Pair<Int, Int> {
        if (Build.VERSION.SDK_INT >= 30) {
            val bounds = activity.windowManager.currentWindowMetrics.bounds
            return Pair(bounds.width(), bounds.height())
        }
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        return Pair(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * The navigation bar's insets in pixels as (bottom, larger of left and right), or null while the
     * window has no insets yet.
     */
    @JvmStatic
    fun getNavigationBarSize(activity: Activity): Pair<Int, Int>? {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return null
        val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        return Pair(bars.bottom, maxOf(bars.left, bars.right))
    }
}
