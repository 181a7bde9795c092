package app.concurrent

import java.util.concurrent.Executor

/** One completion listener of an AsyncFuture: the task, where it runs, and the next listener. */
class ListenerNode(val task: Runnable?, val executor: Executor?) {
    var next: ListenerNode? = null
}
