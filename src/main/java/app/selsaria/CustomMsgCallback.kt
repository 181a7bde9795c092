package app.selsaria

import android.util.Log
import kotlin.jvm.functions.Function3

/**
 * The result callback of a setting command sent to a direct-connection device: logs whether the
 * device's receipt for [cmdName] reports success, and whether an acknowledgement was expected
 * ([needAck]). Returns false: no further receipt is awaited.
 */
class CustomMsgCallback(private val cmdName: String, private val needAck: Boolean) :
    Function3<Boolean, Boolean, String?, Boolean> {

    override fun invoke(acknowledged: Boolean, success: Boolean, json: String?): Boolean {
        Log.d("SelsariaDevice_sControl", "custom msg $cmdName result = $success (needAck = $needAck, ack = $acknowledged) -> $json")
        // True would keep this callback waiting for another receipt (DeviceLinkCallback).
        return false
    }
}
