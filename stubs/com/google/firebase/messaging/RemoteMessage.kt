// Stand-in for Firebase Messaging's RemoteMessage (no registry here serves Firebase, and its
// servers can't be had): a push message built from the extras of the Intent that delivered it.
// Extras "notification.title" and "notification.body" form its notification; every other extra is
// a data entry.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(extras: Bundle) {

    class Notification internal constructor(val title: String?, val body: String?) {
        override fun toString(): String = "Notification(title=$title, body=$body)"
    }

    val data: Map<String, String>

    val notification: Notification?

    init {
        val entries = LinkedHashMap<String, String>()
        for (key in extras.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX) || key == FirebaseMessagingService.EXTRA_TOKEN) continue
            @Suppress("DEPRECATION")
            extras.get(key)?.let { entries[key] = it.toString() }
        }
        data = entries
        val title = extras.getString(NOTIFICATION_PREFIX + "title")
        val body = extras.getString(NOTIFICATION_PREFIX + "body")
        notification = if (title == null && body == null) null else Notification(title, body)
    }

    override fun toString(): String = "RemoteMessage(data=$data, notification=$notification)"

    companion object {
        const val NOTIFICATION_PREFIX = "notification."
    }
}
