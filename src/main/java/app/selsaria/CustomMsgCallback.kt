package app.selsaria

import android.util.Log
import kotlin.jvm.functions.Function3

/**
 * The result callback of a setting command sent to a direct-connection device: logs whether
 * [cmdName] was delivered, and whether the device acknowledged it when an acknowledgement was
 * expected ([needAck]). Returns whether the command succeeded.
 */
class CustomMsgCallback(private val cmdName: String, private val needAck: Boolean) :
    Function3<Boolean, Boolean, String?, Boolean> {

    override fun invoke(success: Boolean, acknowledged: Boolean, json: String?): Boolean {
        val ok = success && (!needAck || acknowledged)
        Log.d("SelsariaDevice_sControl", "custom msg $cmdName result = $ok (sent = $success, ack = $acknowledged) -> $json")
        return ok
    }
}
