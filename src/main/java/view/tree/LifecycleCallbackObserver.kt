/*
 * Dispatches lifecycle events to one of three behaviors picked by kind, casting target and
 * argument to the types that behavior needs. Kind 0 removes an item from a LifecycleCallback on
 * destroy, and kind 1 hooks a BackInvokeController to its dispatcher on create. Any other kind
 * forwards the event to LifecycleController.a. A wrong target or argument type throws
 * ClassCastException only when an event arrives.
 */
package view.tree

import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.back.BackCallbackOwner
import app.back.BackInvokeController
import app.compat.BackDispatcherHelper
import kotlinx.coroutines.Job

/**
 * Lifecycle observer whose reaction to events is chosen by [kind].
 */
class LifecycleCallbackObserver(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
): LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (kind) {
            KIND_LIFECYCLE_CALLBACK -> {
                val callback = target as LifecycleCallback
                if (event == Lifecycle.Event.ON_DESTROY) {
                    callback.remove(argument as LifecycleCallbackItem)
                }
            }
            KIND_BACK_INVOKE -> {
                if (event == Lifecycle.Event.ON_CREATE) {
                    val dispatcher: OnBackInvokedDispatcher =
                        BackDispatcherHelper.getOnBackInvokedDispatcher(argument as BackCallbackOwner)
                    val controller = target as BackInvokeController
                    controller.invoker = dispatcher
                    // Runs after invoker is assigned, so the update sees the new dispatcher; it
                    // passes the controller's current callbacksEnabled.
                    controller.updateBackInvokedCallback(controller.callbacksEnabled)
                }
            }
            else -> {
                LifecycleController.a(
                    target as LifecycleController,
                    argument as Job,
                    source,
                    event
                )
            }
        }
    }

    companion object {
        const val KIND_BACK_INVOKE = 1
        const val KIND_LIFECYCLE_CALLBACK = 0
    }
}
