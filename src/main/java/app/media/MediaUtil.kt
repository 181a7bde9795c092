package app.media

import com.google.android.exoplayer2.util.Util

object MediaUtil {
    /** Microseconds to milliseconds; the unset time (C.TIME_UNSET) stays unset. */
    fun toMillis(timeUs: Long): Long = Util.usToMs(timeUs)
}
