package logging

import android.util.Log
import common.util.CommonUtils

/** Logcat lines made of a message and a code, such as "Receive error code -12". */
object LogCompat {

    fun logDebug(code: Int, prefix: String, tag: String) = CommonUtils.logDebug(code, prefix, tag)

    fun logWarning(code: Int, prefix: String, tag: String) {
        Log.w(tag, prefix + code)
    }
}
