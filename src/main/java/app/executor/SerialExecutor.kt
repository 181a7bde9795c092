package app.executor

import app.notification.PendingTask
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs its tasks one at a time, in the order they came, on [executor]: each task is wrapped so
 * that the next one is scheduled only once it has finished.
 */
class SerialExecutor(private val executor: Executor) : Executor {

    private val lock = Any()
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.add(PendingTask(1, this, command))
            if (active == null) {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}
