package app.task

import android.app.Application
import app.recreate.RecreateLifecycleCallbacks

/**
 * The two steps posted around an activity relaunch, picked by [kind]: kind 1 gives the lifecycle
 * callbacks the token of the activity being recreated; kind 2 unregisters the callbacks from the
 * application once the relaunch has been requested.
 */
class SelsariaWriteTask(val kind: Int, val primary: Any?, val secondary: Any?) : Runnable {

    override fun run() {
        when (kind) {
            1 -> (primary as RecreateLifecycleCallbacks).currentlyRecreatingToken = secondary
            else -> (primary as Application).unregisterActivityLifecycleCallbacks(
                secondary as Application.ActivityLifecycleCallbacks
            )
        }
    }
}
