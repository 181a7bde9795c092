package app.probe

import java.util.concurrent.Semaphore

/**
 * One reading handed on: [source] gives the value and [listener], when there is one, receives it;
 * [semaphore] lets one reading through at a time.
 */
class ProbeRow(val source: Source, val listener: Listener?) {
    val semaphore = Semaphore(1)

    fun interface Source {
        fun read(): Any?
    }

    fun interface Listener {
        fun onResult(value: Any?)
    }
}
