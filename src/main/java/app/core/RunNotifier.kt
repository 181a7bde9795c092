/*
 * Process-wide observer that tells registered listeners when the app goes to or returns from the
 * background. The no-argument onStop sets pending and notifies with true if ActivityTracker still
 * lists activities; if none remain it only clears pending. The next no-argument onStart clears a
 * set pending and notifies with false. Listeners are called in insertion order, each added once.
 */
package app.core

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.support.CommonUtils
import lifecycle.LifecycleCallbacks

object RunNotifier : LifecycleCallbacks {
    val listeners: ArrayList<(Boolean)-> Unit> = arrayListOf<(Boolean)-> Unit>()
    // Set when activities were still running at the last stop; cleared and re-notified on the next start
    var pending = false

    fun addListener(listener: (Boolean)-> Unit) {
        // Duplicates are detected with equals, so only the same listener object is rejected.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }
    override fun onCreate(owner: LifecycleOwner) {
        CommonUtils.dispatchCreate(this, owner)
    }

    override fun onCreate() {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        CommonUtils.dispatchDestroy(this, owner)
    }

    override fun onDestroy() {
    }

    override fun onPause(owner: LifecycleOwner) {
        CommonUtils.dispatchPause(this, owner)
    }

    override fun onPause() {
    }

    override fun onResume(owner: LifecycleOwner) {
        CommonUtils.dispatchResume(this, owner)
    }

    override fun onResume() {
    }

    override fun onStart(owner: LifecycleOwner) {
        CommonUtils.dispatchStart(this, owner)
    }

    override fun onStart() {
        if (pending) {
            pending = false;
            notifyListeners();
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        CommonUtils.dispatchStop(this, owner)
    }

    override fun onStop() {
        // An empty tracker means no activity is left, so nothing is pending and no listener is
        // told.
        if (ActivityTracker.activities.isEmpty()) {
            pending = false;
        } else {
            pending = true;
            notifyListeners();
        }
    }

    fun notifyListeners() {
        // Listeners get pending's value at call time: true right after a stop with activities
        // left, false after the following start.
        val currentRun = pending;
        Log.d("demo_app", "notify current run: " + currentRun)
        // A listener must not call addListener while being notified, since modifying the ArrayList
        // during forEach throws.
        listeners.forEach { it(currentRun) };
    }
}

/** True while the app is in the background (its last stop left activities running). */
val isLastAppStatePending: Boolean get() = RunNotifier.pending
