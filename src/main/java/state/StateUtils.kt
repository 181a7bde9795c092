package state

import android.os.Looper
import androidx.lifecycle.MutableLiveData

object StateUtils {
    /** Sets [value] at once on the main thread, else posts it. */
    @JvmStatic
    fun <T> setState(liveData: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.value = value
        } else {
            liveData.postValue(value)
        }
    }
}
