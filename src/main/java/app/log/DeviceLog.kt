package app.log

import android.util.Log
import log.Logger2

/**
 * The Bluetooth device classes' log: [Logger2] lines at info and warning level under the
 * device's tag.
 */
object DeviceLog {

    fun info(msg: String, tag: String? = null) = Logger2.log(Log.INFO, msg, tag)

    fun warn(msg: String, tag: String? = null) = Logger2.warn(msg, tag)

    fun toJson(obj: Any?): String = Logger2.toJson(obj)
}
