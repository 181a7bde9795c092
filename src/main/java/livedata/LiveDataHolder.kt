package livedata

import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.RemoteMessage

/**
 * The push token and the last push message, handed from the messaging service (any thread,
 * postValue) to the app's observers.
 */
object LiveDataHolder {

    val tokenLive: Lazy<MutableLiveData<String?>> = lazy { MutableLiveData<String?>() }
    val tokenData: Lazy<MutableLiveData<String?>> get() = tokenLive
    val tokenLiveData: MutableLiveData<String?> get() = tokenLive.value

    val messageLive: Lazy<MutableLiveData<RemoteMessage?>> = lazy { MutableLiveData<RemoteMessage?>() }
    val messageLiveData: MutableLiveData<RemoteMessage?> get() = messageLive.value
}
