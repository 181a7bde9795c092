package app.livedata

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Live data holding the latest result as a DataWrap (status 1, the value as data, an optional
 * count as code). [update] may be called from any thread: off the main thread the value is
 * posted to the main looper ([context] names the app; the looper is looked up at each update).
 */
open class ResultState(context: Context? = null) : MutableLiveData<DataWrap<Any?>>() {

    fun update(value: Any?, count: Int? = null) {
        val mainLooper = Looper.getMainLooper()
        val wrap = DataWrap<Any?>(1, value, null, count)
        if (Looper.myLooper() == mainLooper) {
            setValue(wrap)
        } else {
            Handler(mainLooper).post { setValue(wrap) }
        }
    }
}
