/*
 * Sends a change of one device's notification setting to the server and reports the outcome
 * through a two-argument callback. On success it reports true with null. On failure it shows a
 * toast and reports false with the negated requested value. Cancellation is rethrown, so a
 * cancelled coroutine never calls back. NotificationSettingModify wraps the call as a suspend
 * block taking a CoroutineScope, so it can be passed to a coroutine launch.
 */
package app.settings

import api.AppApi
import app.core2.DebugFlags
import app.debug.DebugLogger
import app.logging.FileLog
import app.logging.LogConfig
import app.network.ApiClient
import app.toast.ToastManager
import kotlin.coroutines.cancellation.CancellationException

/**
 * Modifies the notification setting of a device user
 */
suspend fun NotificationsSettingsViewModel.modifyNotificationSetting(
    callback: (Boolean, Boolean?) -> Unit,
    notificationSetting: Boolean,
    notificationSettingId: Long
) {
    try {
        if (DebugFlags.verbose || DebugFlags.traceEnabled)
            DebugLogger.log("after modifyDeviceNotificationSetting request... $notificationSetting (${Thread.currentThread()})")
        if (LogConfig.isDebugEnabled())
            FileLog.logInfo("after modifyDeviceNotificationSetting request... $notificationSetting (${Thread.currentThread()})")

        // The notificationSettingId argument is sent under the key deviceUserId.
        ApiClient.request(AppApi, "app/notification/setting/device/modify", hashMapOf("deviceUserId" to notificationSettingId, "notificationSetting" to notificationSetting))
        callback(true, null)
    } catch (e: CancellationException) {
        throw e
    } catch (throwable: Throwable) {
        if (DebugFlags.verbose || DebugFlags.traceEnabled)
            throwable.printStackTrace()
        ToastManager.showToastFromText(throwable.message)
        // Negating gives back the value held before the request; for example, a failed request for
        // true reports false, which DeviceSwitchUpdater writes into the device item.
        callback(false, !notificationSetting)
    }
}

/** [modifyNotificationSetting] as a coroutine block. */
class NotificationSettingModify(
    private val callback: (Boolean, Boolean?) -> Unit,
    private val notificationSetting: Boolean,
    private val viewModel: NotificationsSettingsViewModel,
    private val notificationSettingId: Long,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.modifyNotificationSetting(callback, notificationSetting, notificationSettingId)
}
