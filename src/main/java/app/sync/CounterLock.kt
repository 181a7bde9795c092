package app.sync

/**
 * Counts down the parts of a job still outstanding; each finished part takes one off
 * [pendingCount] under [lock], and the part that brings it to 0 runs [onAllCompleted]. Counting
 * past 0 is recorded in [pendingError]; once [isShutdown] is set, nothing more is counted.
 */
class CounterLock(count: Long, private val completion: () -> Unit) {

    val lock = Any()

    @Volatile
    var isShutdown = false

    var pendingCount: Long = count

    var pendingError: Throwable? = null

    /** Runs the job's completion once every part has finished. */
    fun onAllCompleted() {
        completion()
    }
}
