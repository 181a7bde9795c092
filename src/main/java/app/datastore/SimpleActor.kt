package app.datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * Handles the messages offered to it one at a time, in order, on [scope]: a coroutine is started
 * when the first message of a batch arrives and ends once the queue is empty.
 */
class SimpleActor<M>(
    private val scope: CoroutineScope,
    private val consume: suspend (M) -> Unit,
) {
    private val queue = Channel<M>(Channel.UNLIMITED)
    private val pending = AtomicInteger(0)

    fun offer(message: M) {
        queue.trySend(message)
        if (pending.getAndIncrement() == 0) {
            scope.launch {
                do {
                    consume(queue.receive())
                } while (pending.decrementAndGet() != 0)
            }
        }
    }

    /** The messages a DataStore's actor handles. */
    sealed class Message<T> {
        /** A collector found [lastState] and no value: read the value. */
        class InitialValue<T>(val lastState: State<T>) : Message<T>()
    }
}
