package logger

import app.util2.DummyMediaDrm

/** How a [LoggerEntry] formats its lines and where it prints them. */
class LoggerConfig {
    /** Stack frames shown under each line (0: none). */
    var count: Int = 2
    /** Frames skipped from the top of the stack before counting. */
    var offset: Int = 0
    var showThread: Boolean = true
    var printer: DummyMediaDrm? = null
    var tag: String? = null
}
