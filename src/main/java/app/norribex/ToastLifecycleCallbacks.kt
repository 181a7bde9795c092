/*
 * Makes the global toast follow the user across activities. When an activity starts while
 * NorriBexManager's shared instance still holds content, the toast is rebuilt there without the
 * enter animation. When an activity stops, its toast view is removed but the content is kept.
 */
package app.norribex

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View

class ToastLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // The tag check keeps a second toast from being added to an activity that still shows one.
        if (NorriBexManager.instance.content != null && activity.window.decorView.findViewWithTag<View?>("tag_global_toast") == null) {
            NorriBexManager.instance.showToast(activity, false, NorriBexManager.instance.content!!)
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        NorriBexManager.instance.removeToast(activity, false)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
