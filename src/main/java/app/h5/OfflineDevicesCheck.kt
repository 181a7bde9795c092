/*
 * Parses a command's JSON, reads the device list nested under cmdData.devices, and cancels
 * notifications for WT-model devices whose last status is offline. It runs directly through run or
 * as a suspend coroutine block through invoke, which ignores its scope. Cancelling goes through
 * the notifyManager of the given CacheLock.
 */
package app.h5

import app.core2.AppContext
import app.mqtt2.MqttDeviceManager
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean
import com.dorvitec.api.bean.mqtt.ReduceBean
import org.json.JSONObject

class OfflineDevicesCheck(
    private val cmdBean: ReduceBean.CmdTypeDataBean,
    private val handler: CacheLock
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As a coroutine block; [completion] is the continuation a caller may hand over. */
    constructor(cmdBean: ReduceBean.CmdTypeDataBean, handler: CacheLock,
                @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?) : this(cmdBean, handler)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    fun run() {
        try {
            val obj = JSONObject(cmdBean.json)
            if (obj.has("cmdData")) {
                val cmdDataStr = obj.getString("cmdData") ?: return
                MqttDeviceManager
                // cmdData holds a JSON string, so it is parsed a second time.
                val cmdDataObj = JSONObject(cmdDataStr)
                var deviceList: MutableList<MqttDeviceInfoBean>? = null
                if (cmdDataObj.has("devices")) {
                    val deviceListStr = cmdDataObj.getString("devices")
                    // Without a devices key the list stays null and nothing is cancelled.
                    deviceList = AppContext.gson.fromJson(deviceListStr, DeviceInfoListType().type)
                }

                // Cancels notifications of WT devices whose last reported status is offline
                deviceList?.forEach { device: MqttDeviceInfoBean ->
                    if (device.deviceModel?.startsWith("WT") == true) {
                        // A missing model, status command or cmdData gives null, which never
                        // equals offline.
                        val status = device.lastStatusCmd?.cmdData?.globalStatus
                        if (status == "offline") {
                            handler.notifyManager.cancelDeviceNotifications(device.deviceId)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed JSON or a mismatched field ends the check silently, skipping all remaining
            // devices.
            return
        }
    }
}
