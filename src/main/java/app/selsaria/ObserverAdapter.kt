/*
 * Wraps a function as a LiveData Observer that passes each changed value to it, with equality and
 * hashing taken from the wrapped function, so two adapters over the same function compare equal.
 */
package app.selsaria

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(private val kind: Int, private val function: (T?) -> Any?) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(obj: Any?): Boolean {
        if (obj is Observer<*> && obj is FunctionAdapter)
            return function == obj.getFunctionDelegate()
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
