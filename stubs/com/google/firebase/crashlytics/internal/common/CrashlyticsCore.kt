// Stand-in for Crashlytics' CrashlyticsCore (no registry here serves Firebase, and its servers
// can't be had): keeps the log lines and metadata, and records non-fatal exceptions with them
// through android.util.Log; b() marks the recorded reports as sent. The one-letter statics keep
// the names that the app's task classes call.
package com.google.firebase.crashlytics.internal.common

import android.util.Log
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.crashlytics.internal.metadata.UserMetadata

class CrashlyticsCore {

    val metadata = UserMetadata()
    private val logLines = ArrayDeque<String>()
    private var unsentReports = 0

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private const val MAX_LOG_LINES = 64

        /** Sets custom keys. */
        @JvmStatic
        fun h(core: CrashlyticsCore, keys: Map<*, *>?) {
            if (keys != null) core.metadata.setCustomKeys(keys)
        }

        /** Records a non-fatal exception. */
        @JvmStatic
        fun c(core: CrashlyticsCore, throwable: Throwable?) {
            if (throwable != null) i(core, throwable, emptyMap())
        }

        /** Adds a line to the log sent with the next report. */
        @JvmStatic
        fun d(core: CrashlyticsCore, message: String?) {
            if (message == null) return
            synchronized(core) {
                core.logLines.addLast("${System.currentTimeMillis()} $message")
                if (core.logLines.size > MAX_LOG_LINES) core.logLines.removeFirst()
            }
        }

        /** Sends the recorded reports (here: logs that they are done); returns their count. */
        @JvmStatic
        fun b(core: CrashlyticsCore): Int {
            val count = synchronized(core) { core.unsentReports.also { core.unsentReports = 0 } }
            Log.i(TAG, "$count report(s) sent")
            return count
        }

        /** Records a non-fatal exception with keys that apply to this report only. */
        @JvmStatic
        fun i(core: CrashlyticsCore, throwable: Throwable, extraKeys: Map<String, String>) {
            val log = synchronized(core) {
                core.unsentReports++
                core.logLines.joinToString("\n")
            }
            val keys = core.metadata.customKeys() + extraKeys
            CrashlyticsWorker.submit {
                Log.e(TAG, "non-fatal for user ${core.metadata.userId}, keys $keys\n$log", throwable)
            }
        }
    }
}
