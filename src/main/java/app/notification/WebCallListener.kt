package app.notification

/**
 * Receives the messages that the web page (H5) sends to the app under one handler name, each
 * with the [Callback] that answers it.
 */
fun interface WebCallListener {
    fun onWebCallNative(message: String?, callback: Callback?)
}
