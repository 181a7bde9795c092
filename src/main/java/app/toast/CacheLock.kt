package app.toast

import android.view.View

/**
 * Runs once a toast view has been laid out, by kind: 0 - slides the (invisible) toast in from
 * above its place, the way removeToast slides it out.
 */
class CacheLock(private val view: View, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                view.translationY = -view.height.toFloat()
                view.visibility = View.VISIBLE
                view.animate().translationY(0f).setDuration(200L).start()
            }
        }
    }
}
