/*
 * Parsing splits the header on commas into track entries and each entry on semicolons into
 * name=value parts. The url is resolved to an absolute uri, seq and rtptime must be numbers, and
 * other names or parts without '=' are skipped.
 */
package app.rtsp

import android.net.Uri
import app.playback.ParseFailure

/** One track's entry of an RTP-Info header: its uri, first sequence number and first RTP timestamp. */
class RtpInfo(val uri: Uri, val sequenceNumber: Int, val rtpTimestamp: Long) {
    companion object {
        /** Parses an RTP-Info header; relative track urls are resolved against [sessionUri]. */
        @JvmStatic
        fun parse(sessionUri: Uri, header: String): List<RtpInfo> {
            val result = ArrayList<RtpInfo>()
            for (entry in header.split(",")) {
                var uri: Uri? = null
                var seq = -1
                var time = -1L
                for (part in entry.split(";")) {
                    val eq = part.indexOf('=')
                    if (eq < 0) continue
                    // The name ends at the first '=', so a url such as trackID=1 keeps its own '='
                    // in the value.
                    val name = part.substring(0, eq).trim()
                    val value = part.substring(eq + 1).trim()
                    when (name) {
                        "url" -> uri = resolve(sessionUri, value)
                        "seq" -> seq = value.toIntOrNull() ?: throw ParseFailure.create("Invalid seq: $value", null)
                        "rtptime" -> time = value.toLongOrNull() ?: throw ParseFailure.create("Invalid rtptime: $value", null)
                    }
                }
                // An entry needs a url and at least one of seq or rtptime; a missing one stays -1.
                if (uri == null || (seq == -1 && time == -1L)) throw ParseFailure.create("Invalid RTP-Info entry: $entry", null)
                result.add(RtpInfo(uri, seq, time))
            }
            return result
        }

        private fun resolve(base: Uri, url: String): Uri {
            val uri = Uri.parse(url)
            if (uri.isAbsolute) return uri
            val root = base.toString().trimEnd('/')
            return Uri.parse(if (url.startsWith("/")) "${base.scheme}://${base.encodedAuthority}$url" else "$root/$url")
        }
    }
}
