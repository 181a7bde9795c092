// Part of the API stand-in (see ApiServer.kt): the server's side of MQTT, over Eclipse Paho. It
// publishes the users' messages ({cmdId, cmdType, deviceId, cmdData as a JSON string}) and the
// commands for the devices to the broker it is given; a user's device list and detail are
// retained, so an app that subscribes later gets the latest, and cleared when the server stops.
// The certificates it hands out are PKCS12 files made with the JDK's KeyStore API.
package standin.api

import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.security.KeyStore
import java.util.UUID
import javax.crypto.KeyGenerator
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

internal class Mqtt(broker: String) {
    private val client = MqttClient(broker, "api-stand-in-" + UUID.randomUUID(), MemoryPersistence())
    private val retained = HashSet<String>()

    /** Sends [cmdType] with [cmdData] to [topic]. */
    fun send(topic: String, cmdType: String, deviceId: String, cmdData: JsonObject, retain: Boolean = false) = publish(topic,
        JsonObject().apply {
            addProperty("cmdId", UUID.randomUUID().toString())
            addProperty("cmdType", cmdType)
            addProperty("deviceId", deviceId)
            addProperty("cmdData", cmdData.toString())
        }, retain)

    @Synchronized
    fun publish(topic: String, message: JsonObject, retain: Boolean = false) {
        try {
            if (!client.isConnected) client.connect(MqttConnectOptions().apply { isCleanSession = true })
            client.publish(topic, message.toString().toByteArray(), 1, retain)
            if (retain) retained.add(topic)
        } catch (e: MqttException) {
            println("[api stand-in] not sent to $topic: $e")
        }
    }

    @Synchronized
    fun close() {
        try {
            if (client.isConnected) {
                for (topic in retained) client.publish(topic, ByteArray(0), 1, true)
                client.disconnect()
            }
            client.close()
        } catch (e: MqttException) {
            println("[api stand-in] MQTT close: $e")
        }
    }
}

/** A PKCS12 file, locked with [password], that holds a key of its own for the client. */
internal fun p12(password: String): ByteArray {
    val store = KeyStore.getInstance("PKCS12")
    store.load(null, null)
    store.setEntry("client", KeyStore.SecretKeyEntry(KeyGenerator.getInstance("HmacSHA256").generateKey()),
        KeyStore.PasswordProtection(password.toCharArray()))
    return ByteArrayOutputStream().also { store.store(it, password.toCharArray()) }.toByteArray()
}
