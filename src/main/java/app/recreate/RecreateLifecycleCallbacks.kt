package app.recreate

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Watches [activity] while it is relaunched below API 28: once the old instance is destroyed
 * without having been started again, its pending stop is run on the main thread before the new
 * instance resumes, so its state is saved.
 */
class RecreateLifecycleCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {

    /** The token of the activity being recreated, set by the first posted relaunch step. */
    var currentlyRecreatingToken: Any? = null

    private var activity: Activity? = activity
    private val recreatingHashCode = activity.hashCode()
    private var started = false
    private var destroyed = false
    private var stopQueued = false

    override fun onActivityStarted(activity: Activity) {
        if (this.activity === activity) started = true
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) {
            this.activity = null
            destroyed = true
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (destroyed && !stopQueued && !started && queueOnStop(activity)) {
            stopQueued = true
            currentlyRecreatingToken = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    /** Posts the old instance's stop to the front of the main queue; false when it is not ours. */
    private fun queueOnStop(activity: Activity): Boolean = try {
        val token = RecreateHelper.tokenField.get(activity)
        if (token == null || token !== currentlyRecreatingToken || activity.hashCode() != recreatingHashCode) {
            false
        } else {
            val mainThread = RecreateHelper.mainThreadField.get(activity)
            RecreateHelper.mainHandler.postAtFrontOfQueue {
                try {
                    RecreateHelper.performStopMethod?.invoke(mainThread, token, false, "AppCompat recreation")
                        ?: RecreateHelper.performStopCompatMethod?.invoke(mainThread, token, false)
                } catch (e: RuntimeException) {
                    // The framework's own failure to stop is passed on; reflection failures are not.
                    if (e.javaClass == RuntimeException::class.java && e.message?.startsWith("Unable to stop") == true) throw e
                } catch (e: Throwable) {
                    // Reflection failed: the activity is simply not stopped early.
                }
            }
            true
        }
    } catch (e: Throwable) {
        false
    }
}
