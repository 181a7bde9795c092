package store

import androidx.lifecycle.MutableLiveData

/**
 * An app-wide value the main screen observes while it is alive (MainFragmentAction's observer).
 */
object AppLiveData {
    val liveData = MutableLiveData<Any?>()
}
