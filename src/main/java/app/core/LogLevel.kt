package app.core

import android.util.Log

/** Log priorities, as android.util.Log numbers them. */
object LogLevel {
    const val VERBOSE = Log.VERBOSE
    const val DEBUG = Log.DEBUG
    const val INFO = Log.INFO
    const val WARN = Log.WARN
    const val ERROR = Log.ERROR
}
