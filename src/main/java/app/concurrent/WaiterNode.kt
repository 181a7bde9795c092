package app.concurrent

/** One thread waiting for an AsyncFuture, in the future's list of waiters. */
class WaiterNode {
    @Volatile
    var thread: Thread? = Thread.currentThread()

    @Volatile
    var next: WaiterNode? = null
}
