package callback

/**
 * Result callback of a Bluetooth custom message (sent, acknowledged, reply json). Kind 1 tells
 * [callback] only whether the device took the message (true) or it failed (false); the reply
 * itself arrives later as its own command.
 */
class CallbackAdapter(val callback: (Boolean) -> Unit, val kind: Int) :
    Function3<Boolean, Boolean, String?, Boolean> {

    override fun invoke(success: Boolean, acknowledged: Boolean, json: String?): Boolean {
        callback(success)
        return success
    }
}
