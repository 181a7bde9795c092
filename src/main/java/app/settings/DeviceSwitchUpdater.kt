/*
 * Builds the result callback for one device's notification switch, which finds the adapter item
 * with a matching deviceUserId and redraws it. On success it redraws with the "switchBtnConfirm"
 * payload. On failure it first writes the returned value back into the item and redraws with
 * "switchBtn". In both cases it then stores the view model's current list as JSON under
 * "notifySettingListCache".
 */
package app.settings

import app.analytics.util.AppUtils
import log.Logger2
import com.dorvitec.api.bean.ApiNotificationSettingDeviceBean
import com.dorvitec.ui.module.setting.NotificationsSettingsFragment

/**
 * Result callback of a device switch change: updates the device item and caches the list
 */
internal fun NotificationsSettingsFragment.deviceSwitchUpdater(
    deviceUserId: Long
): (Boolean, Boolean?) -> Unit = { status, message ->
    if (status) {
        // Every item is cast to ApiNotificationSettingDeviceBean, so any other item type in the
        // adapter throws here.
        val model = adapter.items.find {
            it as ApiNotificationSettingDeviceBean
            it.deviceUserId == deviceUserId
        } as ApiNotificationSettingDeviceBean?
        if (model != null) {
            adapter.notifyItemChanged(adapter.items.indexOf(model), "switchBtnConfirm")
        }
    } else {
        // On failure the second argument must carry the value to restore; null throws here.
        val notificationSetting = message!!
        val model = adapter.items.find {
            it as ApiNotificationSettingDeviceBean
            it.deviceUserId == deviceUserId
        } as ApiNotificationSettingDeviceBean?
        if (model != null) {
            model.notificationSetting = notificationSetting
            adapter.notifyItemChanged(adapter.items.indexOf(model), "switchBtn")
        }
    }
    val list = getViewModel().result.value?.first
    if (list != null) {
        AppUtils.saveValue(Logger2.serialize(list), "notifySettingListCache")
    }
}

/** [deviceSwitchUpdater] as a callback object: the result of changing one device's switch. */
class DeviceSwitchUpdater(fragment: NotificationsSettingsFragment, deviceUserId: Long) : (Boolean, Boolean?) -> Unit {
    /**
     * The callback is built once, capturing the fragment and the device id.
     */
    private val block = fragment.deviceSwitchUpdater(deviceUserId)

    override fun invoke(status: Boolean, message: Boolean?) = block(status, message)
}
