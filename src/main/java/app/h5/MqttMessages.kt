/*
 * Builds JSON envelope strings, each an action name plus a params value, serialized through
 * Logger2.toJson.
 */
package app.h5

import log.Logger2
import java.util.HashMap

object MqttMessages {

    fun buildMqttMessage(msg: String): String {
        val hashMap = HashMap<String, Any>()
        hashMap["action"] = "mqtt"
        // msg goes in as a plain string, not parsed, unlike the nested map used for scene
        // transitions.
        hashMap["params"] = msg
        return Logger2.toJson(hashMap)
    }

    fun buildSceneTransitionMessage(background: Boolean): String {
        val rootMap = HashMap<String, Any>()
        rootMap["action"] = "sceneTransitions"
        val paramMap = HashMap<String, Any>()
        paramMap["state"] = if (background) "enterBackground" else "enterForeground"
        rootMap["params"] = paramMap
        return Logger2.toJson(rootMap)
    }
}
