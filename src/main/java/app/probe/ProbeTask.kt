package app.probe

/**
 * Work queued to run later on a handler.
 */
fun interface ProbeTask {
    fun execute()
}
