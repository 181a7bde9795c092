/*
 * Adapts LiveData emissions to a CancelAwareAction. Each emitted value is cast to StateEvent, and
 * its non-null data is forwarded to the callback when the status matches.
 */
package app.settings

import androidx.lifecycle.Observer
import app.core.CancelAwareAction
import app.core.StateEvent

class LiveDataObserver(
    private val callback: CancelAwareAction,
    private val kind: Int
) : Observer<Any> {
    override fun onChanged(value: Any) {
        // Every kind forwards the payload only when the status is 2
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the LiveData emits anything other than a
                // StateEvent, for every kind.
                val stateEvent = value as StateEvent
                // A null data skips the callback even when the status is 2.
                stateEvent.data?.let {
                    if (stateEvent.status == 2) {
                        callback.invoke(it)
                    }
                }
            }
            1 -> {
                val stateEvent = value as StateEvent
                stateEvent.data?.let {
                    if (stateEvent.status == 2) {
                        callback.invoke(it)
                    }
                }
            }
            else -> {
                val stateEvent = value as StateEvent
                stateEvent.data?.let {
                    if (stateEvent.status == 2) {
                        callback.invoke(it)
                    }
                }
            }
        }
    }
}
