// Part of the API stand-in (see ApiServer.kt): accounts. Sign-up mails an activation link (the
// mail is printed and kept in ApiServer.mails); opening it activates the account, which sign-in
// needs (code 210104 before); an account signed up without a userName is named after its email
// (the part before @). Sign-in hands out a token that user calls carry as `Auth-Token`.
// Passwords arrive md5-hashed and are kept so. Also the user's settings, push target, logs,
// feedback and uploads.
package standin.api

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.UUID

/** A mail the server would have sent to [to], with the [link] it carries. */
class Mail(val to: String, val subject: String, val link: String)

class Account(val userId: Long, val email: String, var password: String, var name: String?) {
    var active = false
    var avatarUrl: String? = null

    /** The units as the app last sent them (temperatureUnit, lengthUnit, weightUnit). */
    val setting = JsonObject()
    val favorites = LinkedHashSet<String>()
    val history = ArrayList<JsonObject>()
    val notifications = ArrayList<JsonObject>()
    var notificationsSeen = 0L
    var deviceNotification = true
    var pushTarget: JsonObject? = null
    val feedback = ArrayList<JsonObject>()
}

internal fun ApiServer.accountRoutes() {
    fun mail(a: Account, subject: String, page: String) {
        val code = UUID.randomUUID().toString().replace("-", "")
        linkCodes[code] = a.email
        val m = Mail(a.email, subject, "${base}account/$page?code=$code")
        mails.add(m)
        println("[api stand-in] mail to ${m.to}: ${m.subject}: ${m.link}")
    }
    fun byCode(q: Map<String, String>): Account? = linkCodes[q["code"]]?.let { accounts[it.lowercase()] }
    fun info(a: Account) = obj(
        "userId" to "${a.userId}", "userName" to a.name, "userEmail" to a.email, "avatarUrl" to a.avatarUrl,
        "passwordExists" to true,
    )
    fun changed(a: Account) = mqtt?.send(userTopic(a), "user:detail", "", obj("user" to info(a), "setting" to a.setting))

    open("app/user/register") { b, _ ->
        val email = b.need("userEmail")
        if (accounts.containsKey(email.lowercase())) fail("210101", "email already registered")
        val a = Account(nextId(), email, b.need("password"), b.str("userName") ?: email.substringBefore("@"))
        accounts[email.lowercase()] = a
        mail(a, "Activate your account", "activate")
        null
    }
    open("app/user/activate/mail/resend") { b, _ ->
        val a = accounts[b.need("userEmail").lowercase()] ?: fail("210102", "account not found")
        if (a.active) fail("210105", "email already activated")
        mail(a, "Activate your account", "activate")
        null
    }
    page("account/activate") { _, q ->
        val a = byCode(q)
        if (a == null) "<p>This link is not valid.</p>" else {
            a.active = true
            linkCodes.remove(q["code"])
            "<p>Your account ${a.email} is activated.</p>"
        }
    }
    open("app/account/login") { b, _ ->
        val a = accounts[b.need("accountName").lowercase()] ?: fail("210102", "account not found")
        if (a.password != b.str("accountPassword")) fail("210103", "wrong password")
        if (!a.active) fail("210104", "email not activated")
        val token = UUID.randomUUID().toString()
        tokens[token] = a
        obj("token" to token, "userId" to "${a.userId}", "loginType" to "email", "user" to info(a), "setting" to a.setting)
    }
    user("app/account/logout") { _, a ->
        tokens.values.removeAll { it === a }
        null
    }
    open("app/account/password/mail/send") { b, _ ->
        mail(accounts[b.need("userEmail").lowercase()] ?: fail("210102", "account not found"), "Reset your password", "reset")
        null
    }
    page("account/reset") { ex, q ->
        val a = byCode(q)
        val form = ex.requestBody.readBytes().toString(Charsets.UTF_8).substringAfter("password=", "")
        when {
            a == null -> "<p>This link is not valid.</p>"
            ex.requestMethod != "POST" || form.isEmpty() ->
                "<form method=\"post\"><input type=\"password\" name=\"password\"><button>Set password</button></form>"
            else -> {
                a.password = md5(java.net.URLDecoder.decode(form, "UTF-8"))
                linkCodes.remove(q["code"])
                "<p>The password of ${a.email} is changed.</p>"
            }
        }
    }
    user("app/account/password/modify") { b, a ->
        if (a.password != b.str("currPassword")) fail("210103", "wrong password")
        a.password = b.need("newPassword")
        null
    }
    user("app/user/get") { _, a -> info(a) }
    user("app/user/modify") { b, a ->
        b.str("userName")?.let { a.name = it }
        b.str("avatarUrl")?.let { a.avatarUrl = it }
        changed(a)
        null
    }
    user("app/user/delete") { b, a ->
        if (a.password != b.str("currPassword")) fail("210103", "wrong password")
        accounts.remove(a.email.lowercase())
        tokens.values.removeAll { it === a }
        devices.values.filter { it.owner === a }.forEach { it.owner = null }
        null
    }
    user("app/user/setting/get") { _, a -> a.setting }
    user("app/user/setting/modify") { b, a ->
        for (k in listOf("temperatureUnit", "lengthUnit", "weightUnit")) b.str(k)?.let { a.setting.addProperty(k, it) }
        changed(a)
        null
    }
    user("app/push/target/report") { b, a ->
        a.pushTarget = obj("pushChannel" to b.str("pushChannel"), "pushId" to b.str("pushId"))
        null
    }
    open("app/log/print") { b, _ ->
        println("[api stand-in] log ${b.str("logLevel")} ${b.str("moduleName")}: ${b.str("logContent")}")
        null
    }
    user("app/feedback/create") { b, a ->
        b.need("problemDesc")
        a.feedback.add(b)
        null
    }
    userRaw("app/file/upload/url") { ex, _ -> upload(ex) }
}

/** Keeps the multipart request's `file` part and answers the URL it is then served at. */
private fun ApiServer.upload(ex: HttpExchange): String {
    val boundary = ex.requestHeaders.getFirst("Content-Type").substringAfter("boundary=").trim('"')
    val bytes = ex.requestBody.readBytes()
    val text = String(bytes, Charsets.ISO_8859_1)
    for (part in text.split("--$boundary")) {
        val head = part.substringBefore("\r\n\r\n")
        if (!head.contains("name=\"file\"")) continue
        val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)?.substringAfterLast('/') ?: "file"
        val type = Regex("Content-Type: *(.+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1)?.trim() ?: typeOf(fileName)
        val data = part.substring(head.length + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        val name = "upload-${nextId()}-${fileName.replace(Regex("[^\\w.-]"), "_")}"
        files[name] = type to data
        return "${base}files/$name"
    }
    fail("400", "file is missing")
}

internal fun md5(text: String): String =
    java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
