package app.thread

import okhttp3.internal.discard
import okio.Source
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Helpers for HTTP header values and response streams. */
object HeaderParser {

    /** GMT, the zone of HTTP dates. */
    @JvmField
    val UTC: TimeZone = TimeZone.getTimeZone("GMT")

    /**
     * A header number as a non-negative Int: above Int.MAX_VALUE gives Int.MAX_VALUE, negative
     * gives 0, and a missing or unreadable value gives [defaultValue].
     */
    @JvmStatic
    fun toNonNegativeInt(defaultValue: Int, value: String?): Int {
        val number = value?.toLongOrNull() ?: return defaultValue
        return when {
            number > Int.MAX_VALUE -> Int.MAX_VALUE
            number < 0 -> 0
            else -> number.toInt()
        }
    }

    /**
     * Reads what is left of [source] for up to 100 ms; true when it was read to the end, so the
     * stream can be closed as complete.
     */
    @JvmStatic
    fun isInterrupted(source: Source): Boolean = source.discard(100, TimeUnit.MILLISECONDS)
}
