package selsaria

/**
 * Events of a device's Bluetooth link and of its Wi-Fi set-up, as the pairing screens receive
 * them.
 */
interface SelsariaStateCallback {
    /** [status] is the GATT status of the change. */
    fun onConnectionChanged(status: Int, connected: Boolean)

    fun onSecurityResult(success: Boolean)

    /** The device's answer to the trust request: [code] and [orgFrom] (its reason) on a refusal. */
    fun onTrustResult(isSuc: Boolean, code: Int?, orgFrom: String?)

    fun onConfigureResult(success: Boolean, code: Int?, message: String?)

    fun onSelsariaError(errorCode: Int)
}
