/*
 * Window insets listener that reads the status-bar top inset and the navigation-bar bottom inset.
 * It hands them, with the full insets, to callback, whose return value becomes the listener's
 * result. kind is stored but not read by onApplyWindowInsets.
 */
package app.core

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

class InsetsApplier(
    val callback: (insets: WindowInsetsCompat, top: Int?, bottom: Int?) -> WindowInsetsCompat,
    val kind: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsSet = insets
        // 1: status bars, 2: navigation bars
        val top: Int = insetsSet.getInsets(1).top
        val bottom: Int = insetsSet.getInsets(2).bottom
        return callback.invoke(insets, top, bottom)
    }

}
