package app.holder

import androidx.lifecycle.MutableLiveData

/** A value that observers watch and any thread may set, such as the device manager's pending probe list. */
class ValueHolder : MutableLiveData<Any?>()
