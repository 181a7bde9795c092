package executor

import java.util.concurrent.Executor

/** Runs each task at once on the calling thread. [kind] is kept for the callers that pass it. */
class DirectExecutor(val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
