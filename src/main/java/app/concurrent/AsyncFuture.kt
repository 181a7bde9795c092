package app.concurrent

/**
 * A future completed from outside: its result [value] (null until set), its completion
 * [listeners] and the [waiters] blocked on it, each a linked list updated atomically.
 */
abstract class AsyncFuture {
    @Volatile
    var value: Any? = null

    @Volatile
    var listeners: ListenerNode? = null

    @Volatile
    var waiters: WaiterNode? = null
}
