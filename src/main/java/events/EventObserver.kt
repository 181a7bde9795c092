package events

import androidx.lifecycle.Observer
import app.core.Resource
import app.core.StateEvent
import ui.dialog.BaseLiveDataFragment

/**
 * Forwards each StateEvent to the ObserverListener according to its status.
 */
class EventObserver(
    private val owner: ObserverListener,
    private val handler: BaseLiveDataFragment,
) : Observer<StateEvent> {

    override fun onChanged(value: StateEvent) {
        // Loading binds the screen's loading state, a success rebinds it with the result and an
        // error unbinds it; any other status is ignored.
        when (value.status) {
            Resource.LOADING -> {
                owner.onBind(handler, value); }
            Resource.SUCCESS -> {
                owner.onRebind(handler, value); }
            Resource.ERROR -> {
                owner.onUnbind(handler, value); }
        }
    }

}
