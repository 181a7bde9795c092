package callback

/** Told of an operation's integer result (CallbackRunner kind 1 delivers it on the handler). */
fun interface ResultCallback {
    fun onResult(result: Int)
}
