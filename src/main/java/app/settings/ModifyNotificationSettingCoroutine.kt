/*
 * Sends a notification-setting change to the server, then mirrors it into the persisted cache and
 * the view model's LiveData. On any failure it shows the error message and reports the reverted
 * flag through the callback. The request runs inline in the calling coroutine, so the cache and
 * the LiveData are touched only after ApiClient.request returns without throwing.
 */
package app.settings

import api.AppApi
import app.analytics.util.AppUtils
import app.core2.DebugFlags
import app.logging.FileLog
import app.logging.LogConfig
import app.network.ApiClient
import app.toast.ToastManager
import com.dorvitec.api.bean.ApiNotificationSettingBean
import app.debug.DebugLogger
import log.Logger2
import kotlin.coroutines.cancellation.CancellationException

suspend fun ModifyNotificationSettingCoroutine(httpResponse: NotificationsSettingsCallback, deviceNotification: Boolean, cardView: NotificationsSettingsViewModel, notificationSettingId: Long) {
    try {
        val msg = "modifyNotificationSetting: deviceNotification $deviceNotification"
        if (DebugFlags.debugEnabled || DebugFlags.verboseEnabled) {
            DebugLogger.log("$msg (${Thread.currentThread()})")
        }
        if (LogConfig.isDebugEnabled()) {
            FileLog.logInfo("$msg (${Thread.currentThread()})")
        }
        ApiClient.request(
            AppApi,
            "app/notification/setting/modify",
            hashMapOf(
                "deviceNotification" to deviceNotification,
                "notificationSettingId" to notificationSettingId
            )
        )
        // The bean is built from the arguments, since the request's result is not read, so the
        // cache holds exactly what was sent.
        val newBean = ApiNotificationSettingBean(notificationSettingId, deviceNotification)
        AppUtils.saveValue(Logger2.serialize(newBean), "notificationSettingCache")
        // Keep the cached item list and replace only the setting bean
        val state = cardView.notificationState
        // A null current value yields an empty item list, so the new bean is still published.
        // postValue allows this to run off the main thread.
        val current = state.value as Pair<*, *>?
        val items = current?.first as List<*>? ?: emptyList<Any?>()
        state.postValue(items to newBean)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine stops without showing a toast or
        // invoking the callback.
        throw e
    } catch (e: Throwable) {
        if (DebugFlags.debugEnabled || DebugFlags.verboseEnabled) {
            e.printStackTrace()
        }
        ToastManager.showToastFromText(e.message)
        // The negated flag lets the caller restore the previous state: a failed request to enable
        // (true) reports false.
        httpResponse.invoke(!deviceNotification)
    }
}
