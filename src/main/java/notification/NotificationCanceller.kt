package notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The system notification services for one context: the compat manager and the platform one. */
class NotificationCanceller(context: Context) {

    val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        @JvmStatic
        fun from(context: Context): NotificationCanceller = NotificationCanceller(context)
    }
}
