package app.datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Holds one value of type T that [read] loads and [persist] stores: its [state] flow tells
 * collectors the current value, or why there is none. A collector that finds no value yet asks
 * [events] for a read; [write] stores a new value and publishes it.
 */
class DataStore<T>(
    scope: CoroutineScope,
    private val read: suspend () -> T,
    private val persist: suspend (T) -> Unit,
) {
    val state = MutableStateFlow<State<T>>(UnInitialized())

    val events = SimpleActor<SimpleActor.Message<T>>(scope) { message ->
        when (message) {
            is SimpleActor.Message.InitialValue -> readIfUnchanged(message.lastState)
        }
    }

    /** Reads the value unless another state has replaced [lastState] meanwhile. */
    private suspend fun readIfUnchanged(lastState: State<T>) {
        if (state.value !== lastState || lastState is Data) return
        val newState: State<T> = try {
            Data(read())
        } catch (e: Throwable) {
            ReadException(e)
        }
        state.compareAndSet(lastState, newState)
    }

    suspend fun write(newData: T) {
        persist(newData)
        state.value = Data(newData)
    }
}

/** What a DataStore holds: nothing read yet, a value, a failed read, or the end of the store. */
sealed class State<T>

class UnInitialized<T> : State<T>()

class Data<T>(val value: T) : State<T>()

class ReadException<T>(val readException: Throwable) : State<T>()

/** The store is closed; collecting it fails with [finalException]. */
class Final<T>(val finalException: Throwable) : State<T>()

/** The values of the states: a failed read or a closed store throws, and a state before the first read is skipped. */
fun <T> Flow<State<T>>.probe(): Flow<T> = filter { it !is UnInitialized }.map { state ->
    when (state) {
        is Data -> state.value
        is ReadException -> throw state.readException
        is Final -> throw state.finalException
        is UnInitialized -> throw IllegalStateException("the store was collected before any read finished")
    }
}
