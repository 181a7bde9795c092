package splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.dorvitec.SplashAppActivity

/**
 * Waits for the [SplashScreenView] to be attached to the decor view, then
 * stops listening for hierarchy changes.
 */
internal class SplashHierarchyListener(
    @JvmField val controller: SplashScreenController,
    @JvmField val activity: SplashAppActivity
) : ViewGroup.OnHierarchyChangeListener {
    /**
     * Removals need no handling.
     */
    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
    override fun onChildViewAdded(parent: View?, view: View?) {
        // Other children added to the decor view are ignored. Listening goes on until a
        // SplashScreenView appears. Clearing the listener with null also drops any other listener
        // set on the decor view.
        if (view is SplashScreenView) {
            val splashScreenView = view

            // Check whether the root view would consume the system window insets;
            // the outcome is not kept.
            val rootView = splashScreenView.rootView
            val windowInsets: WindowInsets = WindowInsets.Builder().build()
            val dstInsets = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            if (windowInsets === rootView.computeSystemWindowInsets(windowInsets, dstInsets)) {
                dstInsets.isEmpty
            }
            (activity.window.decorView as ViewGroup)
                .setOnHierarchyChangeListener(null)
        }
    }

}
