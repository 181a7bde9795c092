/*
 * Serves as one Observer type for two jobs, chosen by mode. Mode 0 routes StateEvent statuses to
 * the optional callbacks of an ObservableResult. Any other mode, on its first change, unhooks the
 * splash activity's recoverObserver from the login store and navigates with the activity's intent.
 */
package app.core

import androidx.lifecycle.Observer
import app.navigation.ActivityNavigator
import app.livedata.DataWrap
import app.mqtt2.SessionManager2
import com.dorvitec.SplashAppActivity

/**
 * Mode 0 expects an ObservableResult target and StateEvent values; any other mode expects a
 * SplashAppActivity target and a DataWrap value.
 */
class ChangeObserver(val target: Any, val mode: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val target = target
        when (mode) {
            0 -> {
                val callbacks = target as ObservableResult
                val e = t as StateEvent
                // Status 1 is loading, 2 is success and 3 is failure. Any other status is ignored.
                when (e.status) {
                    3 -> callbacks.onFailure?.invoke(e)
                    1 -> callbacks.onLoading?.invoke(e)
                    2 -> {
                        // onSuccess always runs before onData, and onData runs only when the event
                        // carries non-null data.
                        callbacks.onSuccess?.invoke(e)
                        val sv = e.data
                        if (sv != null) {
                            callbacks.onData?.invoke(sv)
                        }
                    }
                }
            }

            else -> {
                val w = t as DataWrap<*>
                val activity = target as SplashAppActivity
                val sm = SessionManager2
                // The observer is removed before navigating. The !! throws if recoverObserver is
                // null.
                sm.getLoginStore().removeObserver(activity.recoverObserver!!)
                ActivityNavigator.navigate(activity, activity.intent)
            }
        }
    }
}
