/*
 * Keeps List<MqttProbeStatBean> so Gson knows the element type of the array.
 */
package app.bt.cmd

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.mqtt.MqttProbeStatBean

class MqttProbeStatListTypeToken : TypeToken<List<MqttProbeStatBean>>()
