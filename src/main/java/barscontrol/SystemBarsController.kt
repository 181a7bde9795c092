package barscontrol

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import viewcontrol.DecorViewController

/**
 * Shows and hides a window's system bars (types as in WindowInsetsCompat.Type), through
 * WindowInsetsControllerCompat, which takes the platform's way for the running release.
 */
abstract class SystemBarsController(window: Window, decorViewController: DecorViewController) {
    private val controller = WindowInsetsControllerCompat(window, decorViewController.decorView)

    fun show(types: Int) = controller.show(types)

    fun hide(types: Int) = controller.hide(types)

    /** Lets a swipe from the edge bring hidden bars back for a short time. */
    fun enableTransientBarsBySwipe() {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
