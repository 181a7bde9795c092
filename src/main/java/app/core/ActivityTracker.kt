/*
 * Keeps a shared list of the app's live activities and reports lifecycle events to
 * ActivityNavigator. Registered as application lifecycle callbacks, it appends each created
 * activity and removes each destroyed one. On start an activity is swapped into the last slot, and
 * on stop a last-placed activity swaps with the one before it. Every callback except the three
 * destroy callbacks passes the activity to ActivityNavigator.trackActivity, and in
 * onActivityCreated that call comes before the append.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.core2.DebugFlags
import app.navigation.ActivityNavigator

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    companion object {
        @JvmField
        val _activities: ArrayList<Activity> = arrayListOf<Activity>()

        /** The live activities, oldest first. */
        @JvmStatic
        val activities: ArrayList<Activity> get() = _activities
    }

    /**
     * Nothing checks for duplicates, so creating the same instance twice would append it twice.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        ActivityNavigator.trackActivity(activity)
        _activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removes only the first matching entry; an activity that was never added leaves the list
        // unchanged.
        _activities.remove(activity)
        if (_activities.size == 0) {
            val debug = DebugFlags.debug
        }
    }

    override fun onActivityPaused(activity: Activity) {
        ActivityNavigator.trackActivity(activity)
    }

    override fun onActivityPostCreated(activity: Activity, bundle: Bundle?) {
        ActivityNavigator.trackActivity(activity)
        super.onActivityPostCreated(activity, bundle)
    }

    override fun onActivityPostDestroyed(activity: Activity) {
        super.onActivityPostDestroyed(activity)
    }

    override fun onActivityPostPaused(activity: Activity) {
        ActivityNavigator.trackActivity(activity)
        super.onActivityPostPaused(activity)
    }

    override fun onActivityPostResumed(activity: Activity) {
        ActivityNavigator.trackActivity(activity)
        super.onActivityPostResumed(activity)
    }

    override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {
        ActivityNavigator.trackActivity(activity)
        super.onActivityPostSaveInstanceState(activity, outState)
    }

    override fun onActivityPostStarted(activity: Activity) {
        ActivityNavigator.trackActivity(activity)
        super.onActivityPostStarted(activity)
    }

    override fun onActivityPostStopped(activity: Activity) {
        ActivityNavigator.trackActivity(activity)
        super.onActivityPostStopped(activity)
    }

    override fun onActivityPreCreated(activity: Activity, bundle: Bundle?) {
        ActivityNavigator.trackActivity(activity)
        super.onActivityPreCreated(activity, bundle)
    }

    override fun onActivityPreDestroyed(activity: Activity) {
        super.onActivityPreDestroyed(activity)
    }

    override fun onActivityPrePaused(activity: Activity) {
        ActivityNavigator.trackActivity(activity)
        super.onActivityPrePaused(activity)
    }

    override fun onActivityPreResumed(activity: Activity) {
        ActivityNavigator.trackActivity(activity)
        super.onActivityPreResumed(activity)
    }

    override fun onActivityPreSaveInstanceState(activity: Activity, outState: Bundle) {
        ActivityNavigator.trackActivity(activity)
        super.onActivityPreSaveInstanceState(activity, outState)
    }

    override fun onActivityPreStarted(activity: Activity) {
        ActivityNavigator.trackActivity(activity)
        super.onActivityPreStarted(activity)
    }

    override fun onActivityPreStopped(activity: Activity) {
        ActivityNavigator.trackActivity(activity)
        super.onActivityPreStopped(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityNavigator.trackActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        ActivityNavigator.trackActivity(activity)
    }

    /**
     * The move is a swap, not a shift. With [A, B, C] and B started, index 1 takes C and the last
     * slot takes B, giving [A, C, B]. An activity that is not in the list changes nothing.
     */
    override fun onActivityStarted(activity: Activity) {
        ActivityNavigator.trackActivity(activity)
        // move the started activity to the end of the list
        val list = _activities
        val size = list.size
        val index = list.indexOf(activity)
        if (index >= 0) {
            if (index == size - 1) return
            list[index] = list[size - 1]
            list[size - 1] = activity
        }
    }

    /**
     * Only the last entry is compared, so stopping an activity that is not last leaves the order
     * alone. With [A, B, C] and C stopped, the result is [A, C, B]. A list with fewer than two
     * entries returns early.
     */
    override fun onActivityStopped(activity: Activity) {
        ActivityNavigator.trackActivity(activity)
        // a stopped activity at the end of the list swaps places with the one before it
        val list = _activities
        val size = list.size
        var index = list.size - 1
        if (index < 1) return
        if (list[index] == activity) {
            list[index] = list[size - 2]
            list[size - 2] = activity
        }
    }

}
