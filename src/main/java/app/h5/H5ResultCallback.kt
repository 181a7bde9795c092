/*
 * Turns a pre-check result for an H5 command into either a reply to the page or the actual command
 * send. On success with the cache/timeout flag it answers code 0 at once and sends without a
 * callback; plain success sends with the callback, so the reply comes later. On failure it either
 * pushes msg to the page as an MQTT event or answers code 1 with the connection-timeout text.
 */
package app.h5

import app.selsaria.SelsariaDeviceManager
import app.notification.Callback
import kotlin.jvm.functions.Function3
import org.json.JSONObject

/**
 * H5 命令执行结果回调。
 */
class H5ResultCallback(
    private val bridge: DevicesH5Bridge,
    private val callback: Callback,
    private val cmdId: String,
    private val cmdType: String,
    private val deviceId: String,
    private val cmdData: JSONObject,
) : Function3<Boolean, Boolean, String?, Boolean> {

    override fun invoke(success: Boolean, isCacheOrTimeout: Boolean, msg: String?): Boolean {
        if (success) {
            if (isCacheOrTimeout) {
                // 先回复成功结果
                val resultJson = H5ResultUtil.createResultJson(
                    code = "0", cmdId = cmdId, msg = ""
                )
                callback.onResult(resultJson)
                // 不带回调发送命令
                bridge.sendCommand(null, cmdId, cmdType, deviceId, cmdData)
            } else {
                // 带回调发送命令
                bridge.sendCommand(callback, cmdId, cmdType, deviceId, cmdData)
            }
        } else {
            // A null msg is pushed as an empty string.
            if (isCacheOrTimeout) {
                val fragment = bridge.fragment
                fragment.sendEventToH5(
                    MqttMessages.buildMqttMessage(msg ?: ""),
                    false
                )
            } else {
                val resultJson = H5ResultUtil.createResultFromResource(
                    code = "1", cmdId = cmdId
                )
                callback.onResult(resultJson)
            }
            // 解绑时移除设备
            if (cmdType == "BT:user:unbind") {
                SelsariaDeviceManager.removeMqttDevice(deviceId)
            }
        }
        // Always returns false, whichever branch ran.
        return false
    }
}
