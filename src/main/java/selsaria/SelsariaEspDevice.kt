package selsaria

import app.selsaria.callback.SelsariaCallback
import app.selsaria.wrap.SelsariaClient
import selsaria.core.SelsariaHolder

/**
 * A device session driven through [client]: the callback results go to, the user's callback and
 * the client currently exchanging data.
 */
class SelsariaEspDevice(val client: SelsariaClient) {

    var callback: SelsariaCallback? = null

    var userCallback: SelsariaHolder? = null

    var activeClient: SelsariaHolder? = null

    /** Ends the session and its link. */
    fun close() {
        activeClient = null
        client.mGatt?.close()
        client.mGatt = null
    }
}
