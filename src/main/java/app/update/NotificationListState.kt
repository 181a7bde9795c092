package app.update

import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import app.mqtt2.PushNotificationHandler
import app.notification.IntPool
import com.dorvitec.dorvitec.R
import notification.NotificationCanceller

/**
 * Shows how far the app update's download is ([curr] of [total] bytes) as an ongoing
 * notification; run once the notification permission is granted. An unknown length or
 * [indeterminate] shows a running bar, and a finished download removes the notification.
 */
class NotificationListState(
    private val pool: IntPool,
    private val total: Long,
    private val curr: Long,
    private val indeterminate: Boolean,
) : () -> Any? {

    override fun invoke(): Any? {
        val context = pool.context
        val services = NotificationCanceller(context)
        if (!indeterminate && total > 0 && curr >= total) {
            services.manager.cancel(NOTIFICATION_ID)
            return Unit
        }
        PushNotificationHandler.channelRegistry.ensure(context, services.notificationManager, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
        val percent = if (total > 0) (curr * 100 / total).toInt() else 0
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.update))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(100, percent, indeterminate || total <= 0)
        if (services.manager.areNotificationsEnabled()) {
            services.notificationManager.notify(NOTIFICATION_ID, builder.build())
        }
        return Unit
    }

    companion object {
        private const val CHANNEL_ID = "channel_app_update"
        private const val NOTIFICATION_ID = 2001
    }
}
