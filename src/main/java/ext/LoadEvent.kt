package ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.core.Resource
import ui.dialog.BaseLiveDataFragment

/**
 * Observes the request states in this LiveData while [owner] lives: [fragment]'s loading view
 * shows while one is loading, and [block] gets each finished one (success or error).
 */
fun LiveData<*>.loadEvent(owner: LifecycleOwner, fragment: BaseLiveDataFragment, block: (Resource<*>) -> Unit) {
    observe(owner) { value ->
        val state = value as? Resource<*> ?: return@observe
        if (state.isLoading) {
            fragment.showLoading()
        } else {
            fragment.hideLoading()
            block(state)
        }
    }
}
