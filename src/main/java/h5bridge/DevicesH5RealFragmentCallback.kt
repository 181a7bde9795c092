package h5bridge

import app.h5.DevicesH5Bridge
import app.h5.H5ResultUtil
import app.h5.MqttMessages
import app.notification.Callback

/**
 * Result of a Bluetooth probe command (BT:Probe:*) an H5 page sent: answers the page with code "0"
 * on success. A failure from the cache or a timeout is pushed to the page as an MQTT message;
 * any other failure answers code "1". Always returns false.
 */
class DevicesH5RealFragmentCallback(
    private val callback: Callback,
    private val cmdId: String,
    private val bridge: DevicesH5Bridge,
) : kotlin.jvm.functions.Function3<Boolean, Boolean, String?, Boolean> {
    override fun invoke(success: Boolean, isCacheOrTimeout: Boolean, msg: String?): Boolean {
        if (success) {
            callback.onResult(H5ResultUtil.createResultJson("0", cmdId, msg ?: ""))
        } else if (isCacheOrTimeout) {
            val fragment = bridge.fragment
            fragment.sendEventToH5(MqttMessages.buildMqttMessage(msg ?: ""), false)
        } else {
            callback.onResult(H5ResultUtil.createResultFromResource("1", cmdId))
        }
        return false
    }
}
