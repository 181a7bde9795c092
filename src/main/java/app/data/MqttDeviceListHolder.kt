/*
 * Turns the MQTT device list LiveData's current value into JSON, freshly on each call.
 */
package app.data

import app.json.JsonUtils
import app.mqtt2.MqttDeviceManager

/**
 * 当前账号设备列表的 JSON（没有列表时为 null）
 */
object MqttDeviceListHolder {
    fun getDeviceListJson(): String? =
        MqttDeviceManager.getDeviceListLiveData().value?.let { JsonUtils.toJson(it) }
}
