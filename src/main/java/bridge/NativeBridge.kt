package bridge

import app.analytics.util.AppUtils

/**
 * Posts a native message to an H5 page: [send] runs unless the same message was posted within the
 * last 500 ms (a double tap sends it once).
 */
object NativeBridge {
    fun post(json: String, send: () -> Unit) = AppUtils.jump(json, send)
}
