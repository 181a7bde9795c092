package events

import androidx.lifecycle.Observer
import app.core.StateEvent
import ui.dialog.BaseLiveDataFragment

/**
 * Forwards each StateEvent to the ObserverListener according to its type.
 */
class EventObserver(
    private val owner: ObserverListener,
    private val handler: BaseLiveDataFragment,
) : Observer<StateEvent> {

    override fun onChanged(value: StateEvent) {
        // Type 1 is an error, 2 is show and 3 is hide; any other type is ignored.
        when (value.type) {
            1 -> {
                owner.onError(handler, value); }
            2 -> {
                owner.onShow(handler, value); }
            3 -> {
                owner.onHide(handler, value); }
        }
    }

}
