package livedata

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Resource

/** Sets [value] on the main thread, posts it from any other. */
fun <T> MutableLiveData<T>.setValueSafe(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}

fun <T> MutableLiveData<T>.setLiveValue(value: T) = setValueSafe(value)

/** Sets [value] as a successful state, as the unit settings' readers take it. */
fun <T> MutableLiveData<Resource<T>>.setLiveFlag(value: T) = setValueSafe(Resource.success(value))

fun <T> MutableLiveData<List<T>>.setList(list: List<T>) = setValueSafe(list)

/**
 * True when the LiveData holds true, or a request state that succeeded.
 */
fun isTrue(liveData: LiveData<*>): Boolean = when (val value = liveData.value) {
    is Boolean -> value
    is Resource<*> -> value.status == Resource.SUCCESS
    else -> false
}

fun isTrue(liveData: Lazy<LiveData<*>>): Boolean = isTrue(liveData.value)
