/*
 * Drives the splash activity: at start it applies the theme and watches the decor view for the
 * splash view being added, and it stores each keep-on-screen condition and pairs it with a new
 * pre-draw listener on the content view.
 */
package splash

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.bundle.parcel.BundleDispatcher
import app.splash.UriInfo
import com.dorvitec.SplashAppActivity

internal class SplashScreenController(activity: SplashAppActivity) :
    UriInfo(activity) {
    @JvmField
    var preDrawListener: NotificationListState? = null
    @JvmField
    val hierarchyListener: SplashHierarchyListener = SplashHierarchyListener(this, activity)

    override fun onSplashStart() {
        applyTheme(activity.theme, TypedValue())
        val contentView = activity.window.decorView as ViewGroup
        contentView.setOnHierarchyChangeListener(hierarchyListener)
    }

    override fun setKeepOnScreenCondition(keepOnScreenCondition: BundleDispatcher) {
        this.keepOnScreenCondition = keepOnScreenCondition
        val contentView = activity.findViewById<View>(android.R.id.content)!!
        val observer = contentView.viewTreeObserver
        // Removes the earlier listener first so repeated calls leave only one registered; a dead
        // observer is skipped because removing from it would throw.
        preDrawListener?.let {
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(it)
            }
        }

        preDrawListener = NotificationListState(this, contentView, 1).also {
            observer.addOnPreDrawListener(it)
        }
    }
}
