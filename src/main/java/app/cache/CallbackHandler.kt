package app.cache

/** Told when a cache-writing read fails or is cut short, so the partial cache entry is dropped. */
fun interface CallbackHandler {
    fun onTimeout()
}
