package core

import androidx.lifecycle.MutableLiveData
import app.core.Resource
import livedata.LiveDataUtils

/** Puts [data] into this LiveData as a successful [Resource], posting it when off the main thread. */
fun <T> MutableLiveData<Resource<T>>.success(data: T) = LiveDataUtils.setData(this, data)
