/*
 * Sends a notification delete request, passing the id as the only parameter when one is given and
 * no parameters otherwise. Then it reports true, or on any throwable shows the error message as a
 * toast and reports false.
 */
package app.settings

import api.AppApi
import app.network.ApiClient
import app.toast.ToastManager
import app.core2.DebugFlags

/**
 * Requests the deletion of a notification and reports the result to callback
 */
internal suspend fun NotificationPageRequest.deleteNotification(callback: (Boolean) -> Unit, notificationId: Long?) {
    try {
        if(notificationId != null) {
            ApiClient.request(AppApi, "app/notification/delete", hashMapOf("notificationId" to notificationId))
        } else {
            ApiClient.request(AppApi, "app/notification/delete")
        }
        callback(true)
    } catch (throwable: Throwable) {
        if(DebugFlags.verbose || DebugFlags.traceEnabled)
            throwable.printStackTrace()
        ToastManager.showToastFromText(throwable.message)
        callback(false)
    }
}
