// Part of the API stand-in (see ApiServer.kt): devices. The device models come from the data file;
// the dictionary is made from this server's own addresses (pages, the device page package, the
// chart page, the MQTT broker). A device the maker made (ApiServer.addDevice) is bound with a bind
// code that its user creates; its user names, unbinds and commands it. Commands are kept for the
// device and sent on to its MQTT topic; a cooking command writes the user's cooking history.
package standin.api

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

/** A device with serial [sn]; [version] is its firmware's version code. */
class Device(val deviceId: Long, val sn: String, val model: String, var version: Long) {
    var owner: Account? = null

    /** The binding's id (the app's deviceUserId), new at each bind. */
    var bindId = 0L
    var name = model
    var notify = true
    var bindCode: String? = null
    var codeOwner: Account? = null

    /** The settings sent by app/device/modify. */
    val settings = JsonObject()

    /** The commands sent to it, in order ({cmdId, cmdType, deviceId, cmdData}). */
    val commands = ArrayList<JsonObject>()

    /** Where it reports its status (its user's app subscribes), and where it takes commands. */
    val statusTopic get() = "device/$sn/status"
    val commandTopic get() = "device/$sn/command"
}

/** The topic of [a]'s own messages (device list, user detail, notifications). */
fun userTopic(a: Account) = "user/${a.userId}"

internal fun ApiServer.model(name: String?): JsonObject? =
    content.list("models").map { it.asJsonObject }.firstOrNull { it.str("deviceModel") == name }

internal fun ApiServer.devicesChanged(a: Account) = mqtt?.send(userTopic(a), "user:device:list", "", obj("devices" to
    devices.values.filter { it.owner === a }.map { d ->
        obj("deviceId" to "${d.deviceId}", "deviceSn" to d.sn, "deviceName" to d.name, "deviceModel" to d.model,
            "deviceType" to model(d.model)?.str("deviceType"), "bindStatus" to "bind", "subTopics" to listOf(d.statusTopic))
    }), retain = true)

internal fun ApiServer.deviceRoutes() {
    val started = System.currentTimeMillis()
    fun owned(b: JsonObject, a: Account) =
        devices.values.firstOrNull { it.owner === a && "${it.deviceId}" == b.need("deviceId") } ?: fail("400", "no such device")

    open("app/device/model/list") { _, _ -> content.list("models") }
    open("app/dict/list") { _, _ ->
        val files = base + "files/"
        fun entry(key: String, value: Any) = obj("dictKey" to key, "dictValue" to value, "modifyTime" to started)
        listOf(
            entry("user_agreement", obj("url" to files + "terms.html", "version" to "1.0")),
            entry("pravicy_policy", obj("url" to files + "privacy.html", "version" to "1.0")),
            entry("device_h5_package_version_control", listOf(obj("minimumVersionCode" to "1706", "url" to files + "device-h5.zip"))),
            entry("device_list_h5", obj("url" to "/device-list/index.html")),
            entry("mqtt_conn_param", obj("endpoint" to mqttHost, "host" to mqttHost, "port" to mqttPort)),
            entry("view_chart", JsonObject().apply { content.list("models").forEach { add(it.asJsonObject.str("deviceModel"), obj("url" to base + "chart")) } }),
        )
    }
    user("app/device/bind/code/create") { b, a ->
        val d = devices[b.need("deviceSn")] ?: fail("400", "unknown device")
        if (d.owner != null && d.owner !== a) fail("210201", "the device is bound to another account")
        d.bindCode = (100000..999999).random().toString()
        d.codeOwner = a
        obj("deviceSn" to d.sn, "bindCode" to d.bindCode)
    }
    user("app/device/bind") { b, a ->
        val d = devices.values.firstOrNull { it.bindCode == b.need("bindCode") && it.codeOwner === a } ?: fail("400", "bind code not valid")
        d.bindCode = null
        d.owner = a
        d.bindId = nextId()
        devicesChanged(a)
        obj("deviceId" to "${d.deviceId}", "deviceName" to d.name, "deviceSn" to d.sn,
            "deviceModelLogo" to model(d.model)?.str("deviceModelLogo"), "haveWarrantyReg" to false)
    }
    user("app/device/unbind") { b, a ->
        owned(b, a).owner = null
        devicesChanged(a)
        null
    }
    user("app/device/name/modify") { b, a ->
        owned(b, a).name = b.need("deviceName")
        devicesChanged(a)
        null
    }
    user("app/device/modify") { b, a ->
        val d = owned(b, a)
        for ((k, v) in b.entrySet()) if (k != "deviceId") d.settings.add(k, v)
        null
    }
    user("app/command/send") { b, a ->
        val d = owned(b, a)
        val cmdType = b.need("cmdType")
        val cmdData = b.get("cmdData")?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: "{}"
        val cmdId = b.str("cmdId") ?: UUID.randomUUID().toString()
        val cmd = obj("cmdId" to cmdId, "cmdType" to cmdType, "deviceId" to "${d.deviceId}", "cmdData" to cmdData)
        d.commands.add(cmd)
        if (cmdType == "${d.model}:cooking:action") cooked(a, d, JsonParser.parseString(cmdData).asJsonObject)
        mqtt?.publish(d.commandTopic, cmd)
        obj("cmdId" to cmdId)
    }
    user("app/mqtt/cert/apply") { _, a ->
        val clientId = "app-${a.userId}-${nextId()}"
        val password = UUID.randomUUID().toString()
        files["$clientId.p12"] = typeOf("p12") to p12(password)
        obj("clientId" to clientId, "p12Url" to "${base}files/$clientId.p12", "p12Password" to password, "subTopics" to listOf(userTopic(a)))
    }
    open("app/ota/version/check") { b, _ ->
        val app = b.list("versions").map { it.asJsonObject }.firstOrNull { it.str("versionType") == "app" } ?: fail("400", "versions is missing")
        obj("tasks" to listOfNotNull(appRelease.takeIf { (app.num("versionCode") ?: 0) < it.num("versionCode")!! }))
    }
    user("app/ota/version/device/check") { b, a ->
        val d = owned(b, a)
        obj("tasks" to listOfNotNull(firmware.takeIf { d.version < it.num("versionCode")!! }))
    }
}

/** A cooking command (cookingAction 1 start, 2 stop, 3 change) as the user's cooking history. */
private fun ApiServer.cooked(a: Account, d: Device, data: JsonObject) {
    val uuid = data.str("cookUuid") ?: return
    val cook = a.history.firstOrNull { it.str("cookUuid") == uuid }
    val params = obj("cookingStageNum" to data.list("setParams").size(), "setParams" to data.list("setParams"))
    when (data.num("cookingAction")) {
        1L -> if (cook == null) a.history.add(0, obj("cookUuid" to uuid, "startTime" to System.currentTimeMillis(), "stopTime" to 0,
            "deviceType" to model(d.model)?.str("deviceType"), "deviceModel" to d.model, "deviceId" to "${d.deviceId}",
            "historyNote" to "", "cookParam" to params, "cookingData" to data.get("cookingData")))
        2L -> cook?.addProperty("stopTime", System.currentTimeMillis())
        3L -> cook?.add("cookParam", params)
    }
}
