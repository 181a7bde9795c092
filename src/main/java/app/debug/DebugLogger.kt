package app.debug

import android.util.Log
import logger.LoggerEntry
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Debug console log: each line goes to every registered [LoggerEntry]. With none registered
 * (release builds register none) nothing is written.
 */
class DebugLogger private constructor() {

    val adapters: MutableList<LoggerEntry> = CopyOnWriteArrayList()

    fun write(priority: Int, message: String) {
        for (adapter in adapters) {
            adapter.log(priority, null, message)
        }
    }

    companion object {
        @JvmStatic
        val instance: DebugLogger = DebugLogger()

        @JvmStatic
        fun log(message: String) = instance.write(Log.DEBUG, message)

        @JvmStatic
        fun print(message: String) = instance.write(Log.DEBUG, message)
    }
}
