/*
 * Gson type token capturing a nullable List<? extends MqttDeviceInfoBean>, with the wildcard
 * forced by @JvmWildcard.
 */
package app.mqtt2

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean

class DeviceInfoWildcardListToken : TypeToken<List<@JvmWildcard MqttDeviceInfoBean?>?>()
