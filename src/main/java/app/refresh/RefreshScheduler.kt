package app.refresh

/** Something that refreshes when asked: [trigger] starts a refresh. */
fun interface RefreshScheduler {
    fun trigger()
}
