package state

import androidx.lifecycle.MutableLiveData
import app.livedata.DataWrap

object ResultStates {
    /** Publishes [value] as a successful result (status 1), at once on the main thread, else posted. */
    @JvmStatic
    fun <T> update(liveData: MutableLiveData<DataWrap<T>>, value: T) {
        StateUtils.setState(liveData, DataWrap(1, value))
    }
}
