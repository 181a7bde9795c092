package app.executor

import android.os.Handler
import java.util.concurrent.Executor

/** Runs its tasks on the thread of [handler]: [post] queues one, as [execute] does. */
class TaskExecutor(private val handler: Handler) : Executor {
    fun post(task: Runnable) {
        handler.post(task)
    }

    override fun execute(command: Runnable) = post(command)
}
