// Stand-in for one of the maker's MQTT devices (used by the tests): a wireless thermometer base with
// its probes (the API stand-in's [Device]). It takes the commands that the API stand-in forwards to
// its command topic and, every [tickMs], publishes `<MODEL>:status:report` from its own state to its
// status topic (its cmdData a JSON object, as the app's status readers take it). A cooking command
// (cookingAction 1 start, 3 change: the oven at setParams[0]'s setTemperature in °F; 2 stop: back
// to room temperature) sets where its probes' temperatures go: the ambient one halves its distance
// to the oven each tick, the internal ones (the food, which stays under 212 °F) a quarter of theirs
// to the ambient. Past the probe's limits (ambient 662 °F, internal 221 °F) a probe reports
// "overheat" with the sensor's error bit.
package standin.device

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Timer
import java.util.UUID
import kotlin.concurrent.fixedRateTimer
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import standin.api.Device

class StandInMqttDevice(broker: String, private val device: Device, probes: Int = 2, tickMs: Long = 200) {

    /** Temperatures in tenths of °F, as the reports carry them. */
    private class Probe(val color: String, val sn: String) {
        var cookUuid: String? = null
        var ambient = ROOM
        var internal = ROOM
    }

    private val probes = (1..probes).map { Probe("probe$it", "${device.sn}P$it") }
    private var oven = ROOM
    private val client = MqttClient(broker, "device-${device.sn}", MemoryPersistence())
    private val timer: Timer

    init {
        client.connect(MqttConnectOptions().apply { isCleanSession = true })
        client.subscribe(device.commandTopic) { _, message -> onCommand(JsonParser.parseString(String(message.payload)).asJsonObject) }
        timer = fixedRateTimer("device-${device.sn}", true, tickMs, tickMs) {
            try {
                tick()
            } catch (e: Exception) {
                println("[stand-in device ${device.sn}] report not sent: $e")
            }
        }
    }

    @Synchronized
    private fun onCommand(command: JsonObject) {
        if (command["cmdType"].asString != "${device.model}:cooking:action") return
        val data = JsonParser.parseString(command["cmdData"].asString).asJsonObject
        val set = data.getAsJsonArray("setParams")?.firstOrNull()?.asJsonObject
        when (data["cookingAction"]?.asInt) {
            1, 3 -> {
                oven = (set?.get("setTemperature")?.asInt ?: 0) * 10
                probes.forEach { it.cookUuid = data["cookUuid"]?.asString }
            }
            2 -> {
                oven = ROOM
                probes.forEach { it.cookUuid = null }
            }
        }
    }

    /** Publishes the report outside the lock: Paho's callback thread, which completes a publish, may wait for it in [onCommand]. */
    private fun tick() {
        val message = report()
        if (client.isConnected) client.publish(device.statusTopic, message.toString().toByteArray(), 0, false)
    }

    @Synchronized
    private fun report(): JsonObject {
        val reports = JsonArray()
        for (p in probes) {
            p.ambient += (oven - p.ambient) / 2
            p.internal += (minOf(p.ambient, FOOD_MAX) - p.internal) / 4
            val error = (if (p.ambient > 6620) 0x10 else 0) or (if (p.internal > 2210) 0x01 else 0)
            reports.add(JsonObject().apply {
                addProperty("probeColor", p.color)
                addProperty("deviceSn", p.sn)
                addProperty("cookUuid", p.cookUuid)
                addProperty("cookingState", if (error != 0) "overheat" else if (p.cookUuid != null) "cooking" else "standby")
                addProperty("curTemperature", p.internal)
                addProperty("curAmbientTemperature", p.ambient)
                // At 1 °F a second, while in a cook.
                addProperty("curRemainedSec", if (p.cookUuid != null) (FOOD_MAX - p.internal) / 10 else 0)
                add("areaTemperature", JsonArray().apply { repeat(5) { add(p.internal) } })
                addProperty("errorCode", error)
                addProperty("batteryValue", 80)
            })
        }
        val status = JsonObject().apply {
            add("probes", reports)
            addProperty("batteryValue", 90)
            addProperty("errorCode", 0)
            addProperty("globalStatus", "online")
            addProperty("connectStatus", "wifi")
        }
        return JsonObject().apply {
            addProperty("cmdId", UUID.randomUUID().toString())
            addProperty("cmdType", "${device.model}:status:report")
            addProperty("deviceId", "${device.deviceId}")
            add("cmdData", status)
        }
    }

    fun stop() {
        timer.cancel()
        client.disconnect()
        client.close()
    }

    private companion object {
        const val ROOM = 720
        const val FOOD_MAX = 2120
    }
}
