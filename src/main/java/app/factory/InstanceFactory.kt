package app.factory

import androidx.lifecycle.MutableLiveData

/** Makes the value a lazy holds, by kind: 6 - an empty LiveData (the "has new" notice of the mine page). */
class InstanceFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        6 -> MutableLiveData<Any?>()
        else -> throw IllegalArgumentException("no instance of kind $kind")
    }
}
