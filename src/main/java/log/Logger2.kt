package log

import android.os.BadParcelableException
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.core2.AppContext
import app.core2.DebugFlags
import app.logging.FileLog
import app.logging.LogConfig

/**
 * The app's logger: each line goes to logcat while debug output is on, and to the log file
 * while file logging is on. Also turns objects into JSON for logs, caches and H5 messages.
 */
object Logger2 {

    private const val DEFAULT_TAG = "dorvitec_app"

    /** Logs [msg] at [level] (a [Log] priority) under [tag], or [className], or the app's tag. */
    @JvmStatic
    fun log(msg: String, tag: String? = null, className: String? = null, level: Int = Log.DEBUG) {
        write(level, tag ?: className, msg)
    }

    @JvmStatic
    fun log(msg: String, logTag: String?) {
        write(Log.DEBUG, logTag, msg)
    }

    @JvmStatic
    fun log(level: Int, msg: String, tag: String? = null) {
        write(level, tag, msg)
    }

    @JvmStatic
    fun logAtLevel(level: Int, msg: String, tag: String?) {
        write(level, tag, msg)
    }

    @JvmStatic
    fun logWithTag(msg: String, tag: String?, group: String?, level: Int) {
        write(level, tag ?: group, msg)
    }

    @JvmStatic
    fun logMessage(msg: String, tag: String? = null) {
        write(Log.DEBUG, tag, msg)
    }

    @JvmStatic
    fun d(msg: String, tag: String? = null, group: String? = null) {
        write(Log.DEBUG, tag ?: group, msg)
    }

    @JvmStatic
    fun debug(msg: String, tag: String? = null, group: String? = null, level: Int = Log.DEBUG) {
        write(level, tag ?: group, msg)
    }

    @JvmStatic
    fun info(msg: String) {
        write(Log.INFO, null, msg)
    }

    @JvmStatic
    fun warn(msg: String, tag: String? = null) {
        write(Log.WARN, tag, msg)
    }

    /** Logs to logcat only, never to the file. */
    @JvmStatic
    fun justLog(msg: String) {
        if (DebugFlags.isLogEnabled) Log.println(Log.DEBUG, DEFAULT_TAG, msg)
    }

    private fun write(level: Int, tag: String?, msg: String) {
        val priority = level.coerceIn(Log.VERBOSE, Log.ASSERT)
        val realTag = if (tag.isNullOrEmpty()) DEFAULT_TAG else tag
        if (DebugFlags.isLogEnabled) {
            Log.println(priority, realTag, msg)
        }
        if (LogConfig.isDebugEnabled()) {
            FileLog.writeLog("$realTag: $msg", priority >= Log.ERROR, null)
        }
    }

    /** The object as JSON, through the app's shared Gson. */
    @JvmStatic
    fun toJson(obj: Any?): String = AppContext.getGson().toJson(obj)

    @JvmStatic
    fun serialize(obj: Any?): String = toJson(obj)

    @JvmStatic
    fun stringify(obj: Any?): String = toJson(obj)

    /** The nearest dialog fragment holding [fragment] (the fragment itself included). */
    @JvmStatic
    fun findDialogFragment(fragment: Fragment?): DialogFragment? {
        var current = fragment
        while (current != null) {
            if (current is DialogFragment) return current
            current = current.parentFragment
        }
        return null
    }

    @JvmStatic
    fun findDialogHost(fragment: Fragment?): DialogFragment? = findDialogFragment(fragment)

    /**
     * Gives [bundle] this app's class loader and unparcels it now, so that a bad parcel is found
     * here: such a bundle is dropped (null).
     */
    @JvmStatic
    fun prepareBundle(bundle: Bundle?): Bundle? {
        if (bundle == null) return null
        bundle.classLoader = Logger2::class.java.classLoader
        return try {
            bundle.isEmpty
            bundle
        } catch (e: BadParcelableException) {
            Log.e(DEFAULT_TAG, "Could not unparcel the data.")
            null
        }
    }
}
