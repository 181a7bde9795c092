package app.rtsp

import app.headers.HeaderBuilder
import java.util.Locale

/**
 * The headers of an RTSP message, by name (names compared without case, kept in the spelling of
 * [canonicalName]), each with its values in order.
 */
class RtspHeaders(headers: Map<String, List<String>>) {

    constructor(builder: HeaderBuilder) : this(builder.headers)

    val multimap = Multimap()

    init {
        for ((name, values) in headers) {
            multimap.backingMap.getOrPut(canonicalName(name)) { ArrayList() }.addAll(values)
        }
    }

    /** The first value of the header [name], or null when the message has none. */
    fun value(name: String): String? = multimap.get(canonicalName(name)).firstOrNull()

    class Multimap {
        val backingMap: LinkedHashMap<String, MutableList<String>> = LinkedHashMap()

        fun get(name: String): List<String> = backingMap[name] ?: emptyList()
    }

    companion object {
        private val KNOWN = listOf(
            "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
            "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
            "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate",
            "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session",
            "Speed", "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"
        ).associateBy { it.lowercase(Locale.US) }

        /** The standard spelling of a known header name; unknown names come back as given. */
        @JvmStatic
        fun canonicalName(name: String): String = KNOWN[name.lowercase(Locale.US)] ?: name
    }
}
