package app.mqtt2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.lifecycle.CrossActivityNotifier
import app.livedata.DataWrap
import com.dorvitec.module.base.library.BaseBindingFragment

/**
 * App-wide refresh state: the favourite changes handed to every listening screen, and whether
 * the main screen has started the device observers.
 */
object RefreshRegistry {

    /** Hands a (recipe id, liked) change to the registered screens, on the main thread. */
    val notifier: CrossActivityNotifier = CrossActivityNotifier(Handler(Looper.getMainLooper()))

    /** Holds data once the main screen has registered the MQTT and Bluetooth observers. */
    val resultState: MutableLiveData<DataWrap<Boolean>> = MutableLiveData()

    /** The screen gets the favourite changes while it lives. */
    fun addListener(fragment: BaseBindingFragment<*>) {
        notifier.register(fragment)
    }
}
