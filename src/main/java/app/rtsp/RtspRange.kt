/*
 * Parses an RTSP npt Range header into a start and an optional end in microseconds. parse matches
 * the header, turns each bound into microseconds through toUs, and rejects a range that ends
 * before it starts.
 */
package app.rtsp

import app.playback.ParseFailure

/**
 * A normal-play-time range ("npt=start-end", in microseconds); the end is -9223372036854775807
 * (unset) when open.
 */
class RtspRange(val start: Long, val end: Long) {
    companion object {
        const val TIME_UNSET = -9223372036854775807L

        @JvmField
        val DEFAULT = RtspRange(0L, TIME_UNSET)

        /** Parses an npt Range header, such as "npt=10.5-" or "npt=now-20". */
        @JvmStatic
        fun parse(header: String): RtspRange {
            val match = Regex("""npt\s*[:=]\s*([.\w]+)?-([.\w]+)?""").find(header)
                ?: throw ParseFailure.create("Invalid range: $header", null)
            val startText = match.groupValues[1]
            val endText = match.groupValues[2]
            // An empty start or "now" counts as 0, so "npt=now-20" gives start 0 and end 20000000.
            val start = if (startText.isEmpty() || startText == "now") 0L else toUs(startText, header)
            val end = if (endText.isEmpty()) TIME_UNSET else toUs(endText, header)
            if (end != TIME_UNSET && end < start) throw ParseFailure.create("Range ends before it starts: $header", null)
            return RtspRange(start, end)
        }

        private fun toUs(seconds: String, header: String): Long {
            // The regex also accepts letters, so a bound like "abc" matches but fails here.
            val value = seconds.toDoubleOrNull() ?: throw ParseFailure.create("Invalid range time in $header", null)
            // The value is truncated toward zero, so "10.5" gives 10500000.
            return (value * 1_000_000).toLong()
        }
    }
}
