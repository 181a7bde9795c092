package app.logging

import app.core2.AppContext
import app.core2.DebugFlags
import common.util.CommonUtils
import java.io.File

object LogConfig {

    /**
     * Built once, when LogConfig is first used: "<rootDir>/Log".
     */
    private val logDirectory = CommonUtils.concatThreeStrings(
        (AppContext.rootDir.value as File).absolutePath,
        File.separator,
        "Log",
    )

    var debugEnabled = false

    fun getLogDirectory(): String = logDirectory.toString()

    fun isDebugEnabled(): Boolean {
        // DebugFlags.isEnabled overrides debugEnabled.
        if (DebugFlags.isEnabled) return true
        return debugEnabled
    }

    /** The same switch, under the names the callers use. */
    fun isEnabled(): Boolean = isDebugEnabled()

    fun isFileLogEnabled(): Boolean = isDebugEnabled()

    val isDebug: Boolean get() = isDebugEnabled()

    /** The file logger that this switch governs. */
    val sink: FileLog get() = FileLog
    val fileLog: FileLog get() = FileLog
}
