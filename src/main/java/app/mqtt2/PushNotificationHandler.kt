/*
 * Chooses notification channels and importance by message type, acts on launch-intent extras and
 * forwards push tokens to PushTokenReporter. On first use the init block registers observers on
 * the push handler's two live values and, once, on the Firebase token and message streams.
 */
package app.mqtt2

import com.dorvitec.dorvitec.R
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import app.analytics.util.AppUtils
import app.core2.AppContext
import livedata.LiveDataHolder
import log.Logger2
import app.notification.PendingTask
import app.push.FirebaseMessageHandler
import notification.NotificationCanceller
import app.toast.ToastManager
import app.util.IntPool

object PushNotificationHandler {

        /**
         * Set by initObservers so repeated calls do not register the observers twice.
         */
        var initialized: Boolean = false
        val pushHandler = FirebaseMessageHandler

        val channelRegistry = ChannelRegistry()
        val notifications = IntPool(4)

        /** Keeps the ids of the live-activity notifications that push messages update. */
        val liveActivity: LiveNotifyHelper by lazy { LiveNotifyHelper() }

        /** Reports the push token pair (channel, token) to the server. */
        suspend fun uploadToken(token: Pair<*, *>) {
            // Both pair elements are cast to String, so a non-String element throws
            // ClassCastException before any request is made.
            PushTokenReporter(token.first as String to token.second as String).run()
        }

        init {
            initObservers()
        }

        @JvmStatic
        fun handleLaunchIntent(activity: Activity?, bundle: Bundle?) {
            // A live-activity launch is handed to PendingTask on the main handler after a
            // one-second delay, and the upgrade toast and deeplink handling are skipped.
            if ((bundle != null)&&(bundle.containsKey("live-activity"))) {
                AppContext.mainHandler().postDelayed(PendingTask(12, activity, bundle), 1000L)
                return
            }
            if ("device-upgrade-suc" == bundle?.getString("messageType")) {
                // string resource shown after a successful device upgrade
                ToastManager.showToastFromResource(R.string.device_upgrades_suc)
            } else {
                val deeplink = bundle?.getString("deeplink")
                if (deeplink != null && deeplink.isNotBlank()) {
                    // The device id becomes an id query parameter; the type parameter then selects
                    // the H5 action.
                    val uri=Uri.parse(deeplink + "&id=" + bundle?.getString("deviceId"))
                    val queryParameter = uri.getQueryParameter("type")
                    AppUtils.handleH5Action(null, queryParameter, uri, null)
                    (notifications.instance as NotificationCanceller).notificationManager.cancel(null, 2000)
                }
            }
        }
        @JvmStatic
        fun importanceForChannel(id: String): Int {
            // Example: "channel_warning" gives 5, "channel_remove" gives 4, any other id gives 3.
            return if (id == "channel_warning") 5 else if (id == "channel_remove") 4 else 3
        }
        @JvmStatic
        fun channelIdForType(type: String?): String {
            // Checks run in order, so "general_warning" gives channel_general; null gives
            // channel_ready and an unmatched type falls back to firebase_notification_channel_id.
            return if (type == null) "channel_ready" else if (type.contains("general")) "channel_general" else if (type.contains("warning")) "channel_warning" else if (type.contains(
                    "remove"
                )
            ) "channel_remove" else if (type.contains("ready") || type.contains("complete")) "channel_ready" else "firebase_notification_channel_id"
        }
        fun initObservers() {
            if (!initialized) {
                initialized = true
                PushNotificationHandler.pushHandler.firstLive.value.observeForever(NotifyObserver(this, 0))
                PushNotificationHandler.pushHandler.secondLive.value.observeForever(NotifyObserver(this, 1))
                // one-time wiring of Firebase token and message updates
                if (!FirebaseMessageHandler.initialized) {
                    FirebaseMessageHandler.initialized = true
                    Logger2.log("firebase message push init")
                    LiveDataHolder.tokenLiveData.observeForever(pushHandler::onFirebaseToken)
                    LiveDataHolder.messageLiveData.observeForever(pushHandler::onFirebaseMessage)
                }
            }
        }
    }
