package app.norribex

import android.view.View

/**
 * Runs once the global toast banner of [manager] has been laid out: slides it in from above the
 * window to its resting offset (bannerOffset).
 */
class ToastEnterRunnable(private val view: View, private val manager: NorriBexManager) : Runnable {

    override fun run() {
        // A toast removed before layout finished is not shown any more.
        if (view.parent == null) return
        view.translationY = -view.height.toFloat()
        view.visibility = View.VISIBLE
        view.animate().translationY(NorriBexManager.bannerOffset).setDuration(200L).start()
    }
}
