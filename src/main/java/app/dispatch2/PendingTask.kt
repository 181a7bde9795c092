package app.dispatch2

/**
 * A session taken ahead of use: [callback] is the session once attached, [result] who hears of it,
 * and [finished] is set once it has been released, so it is released at most once.
 */
interface PendingTask {
    val owner: TaskListenerRegistry
    var callback: TaskListener?
    val result: Entry?
    var finished: Boolean
}
