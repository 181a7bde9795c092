package app.dispatch2

/** Hears the errors of a request: the window index, the period id and the failure. */
fun interface ProbeRequestListener {
    fun onError(index: Int, id: Any?, error: Exception)
}
