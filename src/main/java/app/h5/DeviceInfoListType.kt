/*
 * Captures the generic device-info list type so Gson can deserialize JSON arrays.
 */
package app.h5

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean

class DeviceInfoListType: TypeToken<MutableList<MqttDeviceInfoBean>>() {

}
