package app.notify

import androidx.core.app.NotificationCompat
import app.core2.AppContext
import app.mqtt2.PushNotificationHandler
import app.util.IntPool
import com.dorvitec.dorvitec.R
import notification.NotificationCanceller

/**
 * Posts the system notification of a push message or a device alert.
 */
object NotificationHelper {

    /** The id of these notifications; opening the app from one cancels it (handleLaunchIntent). */
    const val NOTIFICATION_ID = 2000

    /**
     * Shows [content] under [title] in the channel [channelId] (created with [importance] on first
     * use). [configure] may set more on the builder (tap action, flags). [mask] is the
     * default-argument mask that decompiled callers pass on; it is not used.
     */
    @JvmStatic
    fun show(
        pool: IntPool,
        channelId: String,
        content: String?,
        title: String?,
        importance: Int,
        configure: ((NotificationCompat.Builder) -> Any?)?,
        mask: Int = 0
    ) {
        val context = AppContext.getApplication()
        val services = pool.instance as NotificationCanceller
        PushNotificationHandler.channelRegistry.ensure(context, services.notificationManager, channelId, importance)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setAutoCancel(true)
        configure?.invoke(builder)
        // Without the permission (API 33 and later) the system drops the notification.
        if (services.manager.areNotificationsEnabled()) {
            services.notificationManager.notify(NOTIFICATION_ID, builder.build())
        }
    }
}
