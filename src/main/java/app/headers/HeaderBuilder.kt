package app.headers

/** Collects the headers of an RTSP message, by name, each with its values in the order added. */
class HeaderBuilder(capacity: Int) {

    val headers: LinkedHashMap<String, MutableList<String>> = LinkedHashMap(capacity)

    /** The headers every message of a session carries: its sequence number, agent and session. */
    constructor(cseq: Int, userAgent: String, sessionId: String?) : this(10) {
        add("User-Agent", userAgent)
        add("CSeq", cseq.toString())
        if (sessionId != null) add("Session", sessionId)
    }

    fun add(name: String, value: String): HeaderBuilder {
        headers.getOrPut(name.trim()) { ArrayList() }.add(value.trim())
        return this
    }

    /** Adds each "Name: value" line; a line without a colon is skipped. */
    fun addLines(lines: List<String>): HeaderBuilder {
        for (line in lines) {
            val colon = line.indexOf(':')
            if (colon > 0) add(line.substring(0, colon), line.substring(colon + 1))
        }
        return this
    }
}
