/*
 * Gives Gson the full generic type List<MqttDeviceInfoBean> for reading device lists.
 */
package app.selsaria

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean

class DeviceListType : TypeToken<List<MqttDeviceInfoBean>>()
