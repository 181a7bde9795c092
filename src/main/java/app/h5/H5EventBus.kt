package app.h5

import androidx.lifecycle.MutableLiveData

/**
 * The bus that the app's H5 pages talk to each other over: a page's "sendEventBus" call [send]s
 * its message, and each page that registered "receiveEventBus" observes it.
 */
class H5EventBus : MutableLiveData<Any?>() {

    /** Hands [message] to the observing pages; it may be sent from any thread. */
    fun send(message: String) {
        postValue(message)
    }
}
