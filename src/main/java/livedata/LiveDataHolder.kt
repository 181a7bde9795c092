package livedata

import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.RemoteMessage

/** The latest push token and push message, handed from the messaging service to the app. */
object LiveDataHolder {
    @JvmField
    val tokenLiveData = MutableLiveData<String?>()

    @JvmField
    val messageLiveData = MutableLiveData<RemoteMessage?>()
}
