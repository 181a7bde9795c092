/*
 * Writes timestamped log lines through a single background HandlerThread, which is created on the
 * first write. writeLog formats the line, and for errors a stack-trace text, on the calling
 * thread. It then posts both in a SwitchRunnable to that thread's Handler, so callers do no
 * further work themselves. Creating the thread also schedules the fifteen-day log purge twenty
 * seconds later.
 */
package app.logging

import android.annotation.SuppressLint
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import app.dispatch.SwitchRunnable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object FileLog {

    val fileMode: LogSink = LogSink.OneFileEveryDay
    /**
     * SimpleDateFormat is not thread-safe, so writeLog synchronizes on this instance around each
     * format call.
     */
    val dateFormat: SimpleDateFormat by lazy {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat("MM-dd HH:mm:ss.SSS")
    }
    /**
     * Volatile, so the double-checked creation in writeLog publishes the new handler to other
     * threads.
     */
    @Volatile
    var handler: Handler? = null

    fun currentFileName(): String {
        val calendar = Calendar.getInstance()
        return when (fileMode) {
            // Calendar.MONTH counts from zero, so on 7 March the month argument is 2 + 1 = 3 and
            // the day is 7.
            LogSink.OneFileEveryDay -> String.format(
                Locale.US,
                LogSink.OneFileEveryDay.nameFmt,
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH],
            )
            LogSink.OneFileAnHour -> String.format(
                Locale.US,
                LogSink.OneFileEveryDay.nameFmt,
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH],
                calendar[Calendar.HOUR],
            )
        }
    }

    fun writeLog(log: String, error: Boolean, throwable: Throwable?) {
        LogConfig.debugEnabled

        val now = System.currentTimeMillis()
        val line = StringBuilder()
            .append(synchronized(dateFormat) { dateFormat.format(now) }.toString())
            .append(" ")
            .append(Process.myPid())
            .append("-")
            .append(Thread.currentThread().id)
            .append(" ")
            .append(log)
            .toString()

        var stackTraceText: String? = null
        // When an error comes with no throwable, a new Exception takes its place, so the text
        // still records the call path that reached writeLog.
        if (error) {
            val throwableToPrint = throwable ?: Exception()
            val stackBuilder = StringBuilder()
                .append(throwableToPrint.message).append("\n")
                .append(throwableToPrint.cause).append("\n")
            for (element in throwableToPrint.stackTrace) {
                stackBuilder.append(element.toString())
                stackBuilder.append(System.lineSeparator())
            }
            stackTraceText = stackBuilder.toString()
        }

        // The unlocked check keeps later writes lock-free, and the check inside the lock stops two
        // simultaneous first writers from each starting a thread.
        if (handler == null) {
            synchronized(FileLog::class.java) {
                if (handler == null) {
                    val logThread = HandlerThread("FileLog_thread")
                    logThread.start()
                    val newHandler = Handler(logThread.looper)
                    // Clean up old log files shortly after the log thread starts
                    newHandler.postDelayed(BackgroundTask(0), 20000L)
                    handler = newHandler
                }
            }
        }

        // The looper runs posted runnables one at a time, in the order they were posted.
        handler!!.post(SwitchRunnable(4, stackTraceText, line))
    }

    fun logInfo(message: String) {
        writeLog(message, false, null)
    }

    /** The directory the log files go to. */
    val fileDir: Lazy<String> = lazy { LogConfig.getLogDirectory() }

    /** This logger, under the names its callers reach it by. */
    val instance: FileLog get() = this
    val sink: FileLog get() = this
    val logger: FileLog get() = this

    fun currentFileNameSingle(): String = currentFileName()

    /** True while lines are written to the file (see [LogConfig.isDebugEnabled]). */
    fun isEnabled(): Boolean = LogConfig.isDebugEnabled()

    fun write(log: String, error: Boolean = false, throwable: Throwable? = null) = writeLog(log, error, throwable)

    fun log(message: String) = logInfo(message)
}
