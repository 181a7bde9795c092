package app.io

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * A pending timeout in the watchdog's queue, sorted by [timeoutAt] (System.nanoTime based) after
 * the [head] sentinel. The queue is guarded by [lock]; the watchdog waits on [condition].
 */
class WatchdogTimeout {
    var next: WatchdogTimeout? = null
    var timeoutAt: Long = 0L

    companion object {
        /** How long the watchdog waits with an empty queue before it stops. */
        const val idleTimeoutMillis: Long = 60_000L

        @JvmField
        val idleTimeoutNanos: Long = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis)

        @JvmField
        val lock: ReentrantLock = ReentrantLock()

        @JvmField
        val condition = lock.newCondition()

        /** The queue's sentinel; null while no watchdog runs. */
        @JvmStatic
        var head: WatchdogTimeout? = null
    }
}
