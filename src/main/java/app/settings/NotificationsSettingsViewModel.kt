package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.navigation.Router
import com.dorvitec.api.bean.ApiNotificationSettingBean

/**
 * Notification settings screen: the device list with the app-level setting, and the requests that
 * change them.
 */
class NotificationsSettingsViewModel : ViewModel() {
    /** (device list, app-level setting) as last loaded or changed. */
    val result = MutableLiveData<Pair<List<*>, ApiNotificationSettingBean?>>()

    /** The screen's list and switch follow [result]. */
    val settings: MutableLiveData<Pair<List<*>, ApiNotificationSettingBean?>> get() = result

    /** The state a changed app-level setting is written to: [result]. */
    val notificationState: MutableLiveData<Pair<List<*>, ApiNotificationSettingBean?>> get() = result

    /**
     * Turns the app-level device notifications on or off; on failure [errorCallback] gets the
     * value to restore.
     */
    suspend fun modifyAppNotificationSetting(errorCallback: NotificationsSettingsCallback, deviceNotification: Boolean, notificationSettingId: Long) =
        ModifyNotificationSettingCoroutine(errorCallback, deviceNotification, this, notificationSettingId)

    companion object {
        /** Where the settings are fetched from and cached. */
        val router get() = Router
    }
}
