/*
 * Builds each line as the thread name (if shown), then stack frames, then the message, and passes
 * it to a printer fixed when the entry is made.
 */
package logger

import app.util2.DummyMediaDrm

/** One output of DebugLogger, formatting each line as its [LoggerConfig] says. */
class LoggerEntry(private val config: LoggerConfig) {

    /**
     * The printer is read once here, so setting config.printer later changes nothing for this
     * entry.
     */
    private val printer: DummyMediaDrm = config.printer ?: DummyMediaDrm(1)

    fun log(priority: Int, tag: String?, message: String) {
        val realTag = tag ?: config.tag ?: "DebugLogger"
        val text = StringBuilder()
        if (config.showThread) {
            text.append("Thread: ").append(Thread.currentThread().name).append('\n')
        }
        if (config.count > 0) {
            val trace = Throwable().stackTrace
            // Frames of the logger itself are skipped, then offset more.
            var start = trace.indexOfFirst { !it.className.startsWith("logger.") && !it.className.startsWith("app.debug.") }
            if (start < 0) start = 0
            start += config.offset
            // For example, with count 2, offset 1 and the first outside frame at index 3, frames 4
            // and 5 are shown; an offset past the stack's end shows none.
            val end = minOf(trace.size, start + config.count)
            for (i in start until end) {
                text.append("  at ").append(trace[i].toString()).append('\n')
            }
        }
        text.append(message)
        printer.log(priority, realTag, text.toString())
    }
}
