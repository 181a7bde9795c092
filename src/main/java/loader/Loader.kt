package loader

import com.google.common.util.concurrent.ListenableFuture

/**
 * A pending load: its state (a Cancelled value once it is cancelled) and the source whose start
 * runs the load and gives its future.
 */
class Loader(val source: Source) {

    val state = State()

    class State {
        @Volatile
        var value: Any? = null
    }

    fun interface Source {
        fun start(): ListenableFuture<Any?>
    }
}
