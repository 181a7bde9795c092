/*
 * Lets a one-argument function reference act as a LiveData observer that forwards each changed
 * value to it. Observers are compared and hashed by that function, so two adapters over the same
 * reference count as equal.
 */
package app.mqtt

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

// Wraps a function reference as a LiveData observer
class LiveDataObserverAdapter(val kind: Int, function: Function1<*, *>) : Observer<Any?>,
    FunctionAdapter {

    /**
     * The cast throws ClassCastException unless the function passed in is a FunctionReferenceImpl.
     */
    val function: FunctionReferenceImpl = function as FunctionReferenceImpl

    override fun getFunctionDelegate(): Function<*> = function

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(new_msg: Any?) {
        (function as Function1<Any?, Any?>).invoke(new_msg)
    }

    override fun equals(other: Any?): Boolean {
        val isSameInstance = other is Observer<*> && other is FunctionAdapter &&
                function == other.getFunctionDelegate()
        return isSameInstance
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
