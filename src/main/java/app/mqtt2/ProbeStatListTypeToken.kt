/*
 * Gson type token capturing List<MqttProbeStatBean>, for decoding probe status arrays.
 */
package app.mqtt2

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.mqtt.MqttProbeStatBean

class ProbeStatListTypeToken : TypeToken<List<MqttProbeStatBean>>()
