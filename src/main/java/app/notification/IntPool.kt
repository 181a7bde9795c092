package app.notification

import android.Manifest
import android.content.Context

/** What showing a notification in [context] needs: the permission to ask for first. */
class IntPool(val context: Context) {

    val permission: String = Manifest.permission.POST_NOTIFICATIONS
}
