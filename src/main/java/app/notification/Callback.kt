package app.notification

/**
 * The answer channel of one call from the web page (H5) to the app: the web view hands one to the
 * handler of each call, and the handler answers the page through it.
 */
fun interface Callback {

    /** Sends [data] (usually JSON text) back to the page as the answer of this call. */
    fun onResult(data: String?)

    /** The same answer, as some handlers name it. */
    fun respond(data: String?) = onResult(data)
}
