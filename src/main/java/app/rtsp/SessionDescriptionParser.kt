/*
 * Splits SDP text into lines and sorts each "x=value" line by where it falls. Before the first m=
 * line, lines go into the session-level fields and attributes. After it, attributes go into the
 * open media section, which parse holds in mediaLine and mediaAttributes until the next m= line or
 * the end of the text closes it.
 */
package app.rtsp

import app.playback.ParseFailure

/** A parsed SDP session description: its session-level fields and attributes, and its media sections. */
class SessionDescription(
    val fields: Map<Char, String>,
    val attributes: Map<String, String>,
    val media: List<Media>
) {
    /** One "m=" section: its media line and attributes. */
    class Media(val mediaLine: String, val attributes: Map<String, String>)
}

object SessionDescriptionParser {

    /** Parses SDP text ("x=value" lines); a malformed line throws ParseFailure. */
    @JvmStatic
    fun parse(text: String): SessionDescription {
        val fields = LinkedHashMap<Char, String>()
        val attributes = LinkedHashMap<String, String>()
        val media = ArrayList<SessionDescription.Media>()
        var mediaLine: String? = null
        var mediaAttributes = LinkedHashMap<String, String>()
        for (raw in text.split("\r\n", "\n")) {
            if (raw.isEmpty()) continue
            // A line needs at least two characters with '=' second, so "v" or "v:0" throws, while
            // "v=" gives an empty value.
            if (raw.length < 2 || raw[1] != '=') throw ParseFailure.create("Malformed SDP line: $raw", null)
            val type = raw[0]
            val value = raw.substring(2)
            // Lines other than a= inside a media section, such as c= or b=, are not stored
            // anywhere.
            when (type) {
                'm' -> {
                    // The previous section is stored before a new one starts, and a fresh map is
                    // made so the stored section keeps its own attributes.
                    mediaLine?.let { media.add(SessionDescription.Media(it, mediaAttributes)) }
                    mediaLine = value
                    mediaAttributes = LinkedHashMap()
                }
                'a' -> {
                    val colon = value.indexOf(':')
                    val name = if (colon < 0) value else value.substring(0, colon)
                    val attr = if (colon < 0) "" else value.substring(colon + 1)
                    // "a=recvonly" has no colon and stores an empty value. A repeated name
                    // overwrites the earlier one.
                    if (mediaLine == null) attributes[name] = attr else mediaAttributes[name] = attr
                }
                else -> if (mediaLine == null) fields[type] = value
            }
        }
        // The last section has no m= line after it, so it is stored here.
        mediaLine?.let { media.add(SessionDescription.Media(it, mediaAttributes)) }
        return SessionDescription(fields, attributes, media)
    }
}
