package app.helpers

import android.util.Log

/** Log output of the common helpers. */
object ListUtils {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
