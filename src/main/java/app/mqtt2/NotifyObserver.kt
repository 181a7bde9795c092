/*
 * Handles LiveData Resource updates by kind, and acts only when the resource has data and its
 * status equals 2. Kind 0 uploads the token payload from a coroutine. Other kinds read the
 * message's string field map. Live-activity messages are passed to a main-thread task. Cook-heated
 * timeouts with content raise a system notification. Every other message type is ignored.
 */
package app.mqtt2

import androidx.lifecycle.Observer
import app.notify.NotificationHelper
import app.core.Resource
import app.core2.AppContext
import app.notification.PendingTask
import dorvitec.message.DorvitecMessage
import app.support.TextViewHelper
import com.dorvitec.api.bean.LiveNotifyBean
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Observes push token results (kind 0) and incoming push messages (other kinds).
 * Live-activity messages are turned into a [LiveNotifyBean]; cook-heated timeouts show a notification.
 */
class NotifyObserver(private val owner: PushNotificationHandler, private val kind: Int) : Observer<Any?> {
    override fun onChanged(p1: Any?) {
        when (kind) {
            0 -> {
                val resource = p1 as Resource<*>
                if (resource.data != null && resource.status == 2) {
                    val payload = resource.data as Pair<*, *>
                    // onChanged returns without waiting, because the upload suspends inside a
                    // coroutine launched on the app scope.
                    TextViewHelper.getAppScope().launch(
                        EmptyCoroutineContext,
                        CoroutineStart.DEFAULT
                    ) { PushNotificationHandler.uploadToken(payload) }
                }
            }
            else -> {
                val resource = p1 as Resource<*>
                if (resource.data != null && resource.status == 2) {
                    val fcmMsg = resource.data as DorvitecMessage
                    val fields = fcmMsg.data
                    val msgType = fields?.get("messageType")
                    if (msgType == "live-activity" && fields != null) {
                        val liveActivity = PushNotificationHandler.liveActivity
                        // Values are copied from the string map. Numeric fields go through toInt,
                        // so a missing key gives null while a non-numeric value throws. A missing
                        // temperatureUnit falls back to F or C according to
                        // AppSettings.isFahrenheit.
                        val liveBean = LiveNotifyBean(
                            fields["messageType"],
                            fields["event"],
                            fields["cookingState"],
                            fields["curTemperature"]?.toInt(),
                            fields["curAmbientTemperature"]?.toInt(),
                            fields["temperatureUnit"] ?: if (AppSettings.isFahrenheit()) "F" else "C",
                            fields["curRemainedSec"]?.toInt(),
                            fields["deviceModel"],
                            fields["deviceId"],
                            fields["cookUuid"],
                            fields["probeColor"]
                        )
                        // Posted to the main handler, so the live-activity update runs on the main
                        // thread after onChanged has returned.
                        AppContext.getMainHandler().post(PendingTask(11, liveBean, liveActivity))
                    } else {
                        val content = fcmMsg.content
                        // A notification is raised only when the message has content and its type
                        // is cookHeatedTimeout or 11. Null content skips it.
                        if (content != null && (msgType == "cookHeatedTimeout" || msgType == "11")) {
                            // The channel comes from the message's sound field, and the importance
                            // is derived from that channel.
                            val ch = PushNotificationHandler.channelIdForType(fields?.get("sound"))
                            val imp = PushNotificationHandler.importanceForChannel(ch)
                            NotificationHelper.show(
                                PushNotificationHandler.notifications,
                                ch,
                                content,
                                fcmMsg.title,
                                imp,
                                MultiLambda(fcmMsg, 1),
                                896
                            )
                        }
                    }
                }
            }
        }
    }
}
