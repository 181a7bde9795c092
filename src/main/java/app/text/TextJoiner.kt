package app.text

import app.logging.FileLog

/**
 * Joins texts with [separator]. [mask] is the default-argument mask that decompiled callers pass
 * on; it is not used.
 */
class TextJoiner(val separator: String, val mask: Int = 0) {

    fun join(parts: Iterable<*>): String = parts.joinToString(separator)

    companion object {
        /** Joins a log line with the thread that wrote it, writes it to the log file and returns it. */
        @JvmStatic
        fun join(message: String, separator: String, thread: Thread, suffix: String): String {
            val line = message + separator + thread + suffix
            FileLog.logInfo(line)
            return line
        }
    }
}
