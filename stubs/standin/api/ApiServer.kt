// Stand-in for the app's cloud API (the maker's server can't be had here): a small HTTP server on
// this machine, on the JDK's com.sun.net.httpserver, that answers the app's `app/...` calls (POST,
// JSON body, envelope {code, msg, data}) from state it keeps in memory and computes from the
// requests: accounts and their tokens (Accounts.kt), recipes, favourites, history and
// notifications (Content.kt), devices, dictionary and updates (Devices.kt), MQTT certificates and
// messages on a local broker (Mqtt.kt). Its files (recipe media, pages, the update APK) come from
// the data folder next to it, uploads and certificates from memory, all under /files/.
package standin.api

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** A refused call: answered with [code] and the message. */
class ApiError(val code: String, message: String) : RuntimeException(message)

fun fail(code: String, msg: String): Nothing = throw ApiError(code, msg)

/**
 * The stand-in server, listening on a free local port until [stop]. [broker] (e.g.
 * "tcp://localhost:1883"), when given, is where it publishes the users' MQTT messages; the
 * dictionary's `mqtt_conn_param` points the app at [mqttHost]:[mqttPort].
 */
class ApiServer(val broker: String? = null, val mqttHost: String = "localhost", val mqttPort: Int = 1883) {

    /** One call that reached the server: its path (e.g. "app/dict/list"), JSON body, token and headers. */
    class Received(val path: String, val body: JsonObject, val token: String?, val headers: Headers)

    internal val gson = Gson()
    private val http = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private val routes = HashMap<String, Pair<Boolean, (JsonObject, Account?, HttpExchange) -> Any?>>()
    private val pages = HashMap<String, (HttpExchange, Map<String, String>) -> String>()

    /** The address the app's base URL setting takes, ending in "/". */
    val base: String get() = "http://localhost:${http.address.port}/"

    /** Every call received, in order. */
    val requests = CopyOnWriteArrayList<Received>()

    /** Served files by name: uploads and certificates (the data folder's files are read as asked). */
    val files = ConcurrentHashMap<String, Pair<String, ByteArray>>()

    /** The data file (data/content.json) with its file names turned into this server's URLs. */
    internal val content: JsonObject

    internal val mqtt: Mqtt? = broker?.let { Mqtt(it) }

    // The state, changed by the calls, addDevice and notify (Content.kt), under this object's lock.

    /** The accounts by lower-case email. */
    val accounts = LinkedHashMap<String, Account>()
    internal val tokens = HashMap<String, Account>()

    /** The codes of the activation and password links not yet used, each to its account's email. */
    internal val linkCodes = HashMap<String, String>()

    /** The mails the server would have sent, in order (each is also printed). */
    val mails = CopyOnWriteArrayList<Mail>()

    /** The devices it knows, made or bound, by serial number. */
    val devices = LinkedHashMap<String, Device>()

    /** The recipes by id, and the collections that list them (recipeIds), from the data file. */
    val recipes = LinkedHashMap<String, JsonObject>()
    val collections = JsonArray()

    /** The app release and the device firmware that the update checks offer (data file). */
    var appRelease = JsonObject()
    var firmware = JsonObject()

    private var lastId = 0L
    internal fun nextId() = ++lastId

    init {
        val text = javaClass.getResourceAsStream("data/content.json")!!.use { it.readBytes().toString(Charsets.UTF_8) }
        content = JsonParser.parseString(text.replace("{files}", base + "files/")).asJsonObject
        content.list("recipes").forEach { recipes[it.asJsonObject.str("recipeId")!!] = it.asJsonObject }
        collections.addAll(content.list("collections"))
        appRelease = content.getAsJsonObject("appRelease")
        firmware = content.getAsJsonObject("firmware")
        accountRoutes()
        contentRoutes()
        deviceRoutes()
        http.createContext("/") { ex ->
            try {
                handle(ex)
            } finally {
                ex.close()
            }
        }
        http.start()
    }

    /** A device made with serial [sn] of [model] (e.g. "WT02"), as the maker registers it: one can bind it. */
    @Synchronized
    fun addDevice(sn: String, model: String, version: Long = 1): Device =
        Device(nextId(), sn, model, version).also { devices[sn] = it }

    fun stop() {
        http.stop(0)
        mqtt?.close()
    }

    /** A call anyone may make; a valid token still names the user. */
    internal fun open(path: String, handler: (JsonObject, Account?) -> Any?) {
        routes[path] = false to { b, a, _ -> handler(b, a) }
    }

    /** A call that needs the `Auth-Token` of a signed-in user. */
    internal fun user(path: String, handler: (JsonObject, Account) -> Any?) {
        routes[path] = true to { b, a, _ -> handler(b, a!!) }
    }

    /** A user call that reads the request itself (the multipart upload). */
    internal fun userRaw(path: String, handler: (HttpExchange, Account) -> Any?) {
        routes[path] = true to { _, a, ex -> handler(ex, a!!) }
    }

    /** A GET page under /[name], answered with the HTML [render] gives for the query. */
    internal fun page(name: String, render: (HttpExchange, Map<String, String>) -> String) {
        pages[name] = render
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        if (ex.requestMethod == "GET" && path.startsWith("files/")) return serveFile(ex, path.removePrefix("files/"))
        pages[path]?.let { return send(ex, 200, "text/html; charset=utf-8", synchronized(this) { it(ex, query) }.toByteArray()) }
        val route = routes[path]
        val token = ex.requestHeaders.getFirst("Auth-Token")
        val multipart = ex.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/")
        val body = if (multipart) JsonObject() else parse(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        requests.add(Received(path, body, token, ex.requestHeaders))
        val answer = JsonObject()
        try {
            route ?: fail("404", "unknown path: $path")
            val data = synchronized(this) {
                val account = token?.let { tokens[it] }
                if (route.first && account == null) fail("401", "token invalid")
                route.second(body, account, ex)
            }
            answer.addProperty("code", "0")
            answer.addProperty("msg", "success")
            answer.add("data", data as? JsonElement ?: gson.toJsonTree(data))
        } catch (e: RuntimeException) {
            answer.addProperty("code", (e as? ApiError)?.code ?: "500")
            answer.addProperty("msg", e.message ?: e.toString())
            answer.add("data", JsonNull.INSTANCE)
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).toByteArray())
    }

    private fun parse(text: String): JsonObject =
        runCatching { JsonParser.parseString(text).asJsonObject }.getOrDefault(JsonObject())

    private fun serveFile(ex: HttpExchange, name: String) {
        // A size suffix asks for a scaled copy ("cover_120x0.png"), and a video's cover is
        // "<video>.mp4_0x640.jpg": both are served from the plain file.
        val plain = name.replace(Regex("(\\.mp4)?_\\d+x\\d+(\\.\\w+)$"), "$2")
        val file = files[name] ?: files[plain] ?: listOf(name, plain).firstNotNullOfOrNull { n ->
            if ('/' in n) null else javaClass.getResourceAsStream("data/$n")?.use { typeOf(n) to it.readBytes() }
        }
        if (file == null) send(ex, 404, "text/plain", "no such file: $name".toByteArray())
        else send(ex, 200, file.first, file.second)
    }

    internal fun typeOf(name: String): String = when (name.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "mp4" -> "video/mp4"
        "html" -> "text/html; charset=utf-8"
        "apk" -> "application/vnd.android.package-archive"
        "zip" -> "application/zip"
        "p12" -> "application/x-pkcs12"
        else -> "application/octet-stream"
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    /** One page of [all] as the app asks for it: `current` counts from 1, `size` rows a page. */
    internal fun pageOf(all: List<Any?>, body: JsonObject): JsonObject {
        val size = (body.num("size") ?: 10).toInt().coerceAtLeast(1)
        val current = (body.num("current") ?: 1).toInt().coerceAtLeast(1)
        return obj(
            "records" to all.drop((current - 1) * size).take(size), "total" to all.size,
            "size" to size, "current" to current, "pages" to (all.size + size - 1) / size,
        )
    }

    /** A JSON object of the pairs whose value isn't null. */
    internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
        for ((k, v) in pairs) if (v != null) add(k, v as? JsonElement ?: gson.toJsonTree(v))
    }
}

internal fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

internal fun JsonObject.num(name: String): Long? = str(name)?.toDoubleOrNull()?.toLong()

internal fun JsonObject.list(name: String): JsonArray = get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

internal fun JsonObject.need(name: String): String = str(name)?.takeIf { it.isNotBlank() } ?: fail("400", "$name is missing")
