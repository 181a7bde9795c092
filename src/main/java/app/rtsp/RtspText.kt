package app.rtsp

import android.net.Uri
import app.playback.ParseFailure
import java.util.regex.Pattern

/** The text forms of RTSP messages: start lines, methods, user info, authentication, sessions. */
object RtspText {
    const val LINE_SEPARATOR = "\r\n"

    @JvmField
    val STATUS_LINE_PATTERN: Pattern = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)")

    @JvmField
    val REQUEST_LINE_PATTERN: Pattern = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0")

    /** Method codes 1 to 12, in this order; 0 is unset. */
    private val METHODS = listOf(
        "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY",
        "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"
    )

    fun methodName(method: Int): String {
        require(method in 1..METHODS.size) { "method $method" }
        return METHODS[method - 1]
    }

    fun parseMethod(name: String): Int {
        val index = METHODS.indexOf(name)
        require(index >= 0) { "unknown RTSP method $name" }
        return index + 1
    }

    /** The methods a Public header lists; none for a missing header. */
    fun parsePublicMethods(header: String?): List<Int> {
        if (header == null) return emptyList()
        return header.split(",").map { it.trim() }.filter { it.isNotEmpty() }.map { parseMethod(it) }
    }

    class UserInfo(val username: String, val password: String)

    /** The user name and password in the uri, or null when it carries none. */
    fun parseUserInfo(uri: Uri): UserInfo? {
        val info = uri.userInfo ?: return null
        val colon = info.indexOf(':')
        if (colon < 0) return null
        return UserInfo(info.substring(0, colon), info.substring(colon + 1))
    }

    /** The uri without its user info. */
    fun stripUserInfo(uri: Uri): Uri {
        val info = uri.encodedUserInfo ?: return uri
        val authority = uri.encodedAuthority ?: return uri
        return uri.buildUpon().encodedAuthority(authority.removePrefix("$info@")).build()
    }

    /** A WWW-Authenticate challenge: [scheme] 1 is Basic, 2 is Digest. */
    class AuthInfo(val scheme: Int, val realm: String, val nonce: String, val opaque: String)

    fun parseAuthHeader(header: String): AuthInfo {
        fun param(name: String): String =
            Regex("""$name="([^"]*)"""").find(header)?.groupValues?.get(1) ?: ""
        return when {
            header.startsWith("Digest", ignoreCase = true) -> AuthInfo(2, param("realm"), param("nonce"), param("opaque"))
            header.startsWith("Basic", ignoreCase = true) -> AuthInfo(1, param("realm"), "", "")
            else -> throw ParseFailure.create("Invalid WWW-Authenticate header $header", null)
        }
    }

    /** A Session header: the session id and its timeout in ms (60 s when not given). */
    class Session(val value: String, val timeoutMs: Long)

    fun parseSession(header: String): Session {
        val parts = header.split(";")
        val id = parts[0].trim()
        if (id.isEmpty()) throw ParseFailure.create("Invalid Session header $header", null)
        var timeoutMs = 60_000L
        for (part in parts.drop(1)) {
            val value = part.trim()
            if (value.startsWith("timeout=")) {
                timeoutMs = (value.removePrefix("timeout=").toLongOrNull()
                    ?: throw ParseFailure.create("Invalid Session header $header", null)) * 1000
            }
        }
        return Session(id, timeoutMs)
    }
}
