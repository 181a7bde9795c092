/*
 * Gson TypeToken subclass that captures MqttParamsBean as a reflectable type for parsing.
 */
package bluetooth.pair

import com.google.gson.reflect.TypeToken
import com.dorvitec.module.mqtt.MqttParamsBean

class MqttParamsToken : TypeToken<MqttParamsBean>()
