package app.push

import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.analytics.util.AppUtils
import app.core.Resource
import app.tasks.UiEventHandler
import com.google.firebase.messaging.RemoteMessage
import dorvitec.message.DorvitecMessage

/**
 * The app's side of Firebase push: takes the token and the messages that the messaging service
 * publishes (livedata.LiveDataHolder) and republishes them as request states for the app's
 * observers (PushNotificationHandler): the token as ("firebase", token), each message as a
 * [DorvitecMessage].
 */
object FirebaseMessageHandler {

    /** Set once the service's token and message streams are observed. */
    var initialized: Boolean = false

    /** Resource of the pair ("firebase", token). */
    val tokenLazy: Lazy<MutableLiveData<Resource<Pair<String, String>>?>> = lazy { MutableLiveData() }

    /** Resource of the last push message. */
    val messageLazy: Lazy<MutableLiveData<Resource<DorvitecMessage>?>> = lazy { MutableLiveData() }

    /** The token stream, as PushNotificationHandler reads it. */
    val firstLive get() = tokenLazy

    /** The message stream, as PushNotificationHandler reads it. */
    val secondLive get() = messageLazy

    /** A new token from the messaging service. */
    fun onFirebaseToken(token: String?) {
        UiEventHandler(this, 16).invoke(token)
    }

    /** A message received by the messaging service. */
    fun onFirebaseMessage(message: RemoteMessage?) {
        UiEventHandler(this, 17).invoke(message)
    }

    /**
     * Bound to the main screen's activity: on its creation, asks once (API 33 and later) for the
     * permission that push notifications need, unless they are already allowed.
     */
    val firebaseObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            val activity = owner as? FragmentActivity ?: return
            if (Build.VERSION.SDK_INT < 33) return
            val asked = AppUtils.getStoredValue(false, "firstAlertPostMsgPermission") as Boolean
            val granted = NotificationManagerCompat.from(activity).areNotificationsEnabled() &&
                ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0
            if (!asked && !granted) {
                // Written before the request, so a dismissed prompt is not shown again.
                AppUtils.saveValue(true, "firstAlertPostMsgPermission")
                ActivityCompat.requestPermissions(activity, arrayOf("android.permission.POST_NOTIFICATIONS"), 0)
            }
        }
    }
}
