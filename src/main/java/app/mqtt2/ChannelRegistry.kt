package app.mqtt2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import com.dorvitec.dorvitec.R

/**
 * The notification channels of push and device alerts (see PushNotificationHandler.channelIdForType):
 * each is created on first use with its name and its own sound.
 */
class ChannelRegistry {

    /** Creates the channel [channelId] with [importance] unless it exists (API 26 and later). */
    fun ensure(context: Context, manager: NotificationManager, channelId: String, importance: Int) {
        if (Build.VERSION.SDK_INT < 26 || manager.getNotificationChannel(channelId) != null) return
        val (name, sound) = when (channelId) {
            "channel_general" -> R.string.firebase_notification_channel_name_general to R.raw.wt_general
            "channel_warning" -> R.string.firebase_notification_channel_name_warning to R.raw.wt_warning
            "channel_remove" -> R.string.firebase_notification_channel_name_remove to R.raw.wt_remove
            "channel_ready" -> R.string.firebase_notification_channel_name_ready to R.raw.short_ready
            else -> R.string.firebase_notification_channel_name to 0
        }
        val channel = NotificationChannel(channelId, context.getString(name), importance)
        if (sound != 0) {
            val uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + sound)
            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            channel.setSound(uri, attributes)
        }
        manager.createNotificationChannel(channel)
    }
}
