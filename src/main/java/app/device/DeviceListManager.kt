package app.device

import app.core.Resource
import app.mqtt2.MqttDeviceManager
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean

/**
 * Answers questions about the user's device list as MQTT last reported it.
 */
object DeviceListManager {

    /** True when [deviceId] is in the device list and still bound to this user. */
    fun isDeviceAvailable(deviceId: String?): Boolean {
        if (deviceId.isNullOrEmpty()) return false
        @Suppress("UNCHECKED_CAST")
        val devices = (MqttDeviceManager.getDeviceListLiveData().value as Resource<*>?)?.data as List<MqttDeviceInfoBean>?
        return devices?.any { it.deviceId == deviceId && it.bindStatus == "bind" } == true
    }
}
