/*
 * Captures the generic probe-stat list type so Gson can deserialize it.
 */
package app.h5

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.mqtt.MqttProbeStatBean

class ProbeStatListType: TypeToken<MutableList<MqttProbeStatBean>>() {

}
