package splash

import android.view.View
import android.view.ViewTreeObserver
import app.splash.UriInfo

/**
 * Holds back the first frames of [view] while the splash's keep-on-screen condition is true, then
 * removes itself so drawing goes on.
 */
internal class NotificationListState(
    private val splash: UriInfo,
    private val view: View,
    private val kind: Int,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (splash.keepOnScreenCondition?.shouldKeepOnScreen() == true) return false
        view.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
