/*
 * Defines the notification settings screen's callbacks, chosen by an integer kind in
 * NotificationsSettingsCallback. The load callback takes a pair of device list and app setting,
 * ends pull to refresh and sets the app switch. The app switch callback reads the cached setting
 * and launches the change in the view model scope, passing the kind 3 callback, which puts the
 * switch back. The system switch opens the system notification page.
 */
package app.settings

import androidx.core.content.ContextCompat
import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.util.AppUtils
import app.core2.AppContext
import app.support.TextViewHelper
import ui.FragmentUtils
import app.util.AndroidUtils
import com.dorvitec.api.bean.ApiNotificationSettingBean
import com.dorvitec.api.bean.ApiNotificationSettingDeviceBean
import com.dorvitec.ui.module.setting.NotificationsSettingsFragment
import kotlinx.coroutines.launch
import com.dorvitec.module.nested.databinding.NestedIndicatorLayoutBinding

/**
 * Shows the loaded notification setting and device list
 */
internal fun NotificationsSettingsFragment.initViewModelCallback(): (Any?) -> Unit {
    return {
        it as Pair<*, *>
        (bindingImpl.binding as NestedIndicatorLayoutBinding).rootLayout.refresher.refreshCompleted()
        val binding = contentViewBinding
        binding.switchButton.abort = false
        val newSetting = it.second as ApiNotificationSettingBean?
        if(newSetting != null) {
            // The switch shows the negation of deviceNotification, and a missing setting shows as
            // true.
            binding.switchButton.setValue(!newSetting.deviceNotification)
        } else {
            binding.switchButton.setValue(true)
        }
        val newList = it.first as List<ApiNotificationSettingDeviceBean>
        // When the switch is closed, the list is cleared and the title hidden even if devices were
        // loaded.
        if(newList.isEmpty() || binding.switchButton.closed) {
            adapter.appendList(emptyList())
            TextViewHelper.hide(binding.titleText)
        } else {
            adapter.appendList(newList)
            TextViewHelper.show(binding.titleText)
        }
    }
}

/**
 * Click listener of system switch button
 */
internal fun NotificationsSettingsFragment.switchButtonCallback(): (Any?) -> Unit {
    return {
        it as View
        // Any exception from starting the system notification settings falls back to the host
        // activity's app settings page.
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
            intent.putExtra("android.provider.extra.CHANNEL_ID", requireContext().applicationInfo.uid)
            ContextCompat.startActivity(requireContext(), intent, null)
        } catch (e: Exception) {
            AndroidUtils.openAppSettings(FragmentUtils.hostActivity(this))
        }
        // Set after either path, whether or not an activity started.
        pendingAnalytics = true
    }
}

/**
 * Click listener of APP setting switch button
 */
internal fun NotificationsSettingsFragment.deviceSwitchButtonCallback(): (Any?) -> Unit {
    return { new ->
        new as Boolean
        val binding = contentViewBinding
        // abort stays raised while the change is in flight; it is cleared again here when no
        // cached setting id exists, and by the error and load callbacks.
        binding.switchButton.abort = true

        val cache = AppUtils.getStoredString("notificationSettingCache", null)
        val model: ApiNotificationSettingBean? = if(cache == null || cache.isEmpty())
            null
        else
            AppContext.getGson().fromJson(cache, NotificationSettingBeanType().type)
        model?.notificationSettingId?.let {
            val viewModel = getViewModel()
            val errorCallback = NotificationsSettingsCallback(this, 3)
            viewModel.viewModelScope.launch {
                // The switch value is negated before sending, mirroring the negation used when a
                // loaded setting is shown.
                viewModel.modifyAppNotificationSetting(errorCallback, !new, it)
            }
        } ?: run {
            binding.switchButton.abort = false
        }

    }
}

/**
 * Error callback of the APP setting switch button, restores the switch
 */
internal fun NotificationsSettingsFragment.appSwitchErrorCallback(): (Any?) -> Unit {
    return { value ->
        value as Boolean
        val binding = contentViewBinding
        binding.switchButton.abort = false
        binding.switchButton.setValue(!value)
    }
}

/**
 * The notification settings screen's callbacks, by kind: 0 opens the system notification page
 * (permission banner), 1 changes the app-level switch, 2 shows the loaded settings, 3 restores the
 * app-level switch after a failed change.
 */
class NotificationsSettingsCallback(private val fragment: NotificationsSettingsFragment, private val kind: Int) : (Any?) -> Unit {
    /**
     * The block is chosen once at construction; any kind other than 0, 1 or 2 yields the error
     * callback.
     */
    private val block: (Any?) -> Unit = when (kind) {
        0 -> fragment.switchButtonCallback()
        1 -> fragment.deviceSwitchButtonCallback()
        2 -> fragment.initViewModelCallback()
        else -> fragment.appSwitchErrorCallback()
    }

    override fun invoke(value: Any?) = block(value)
}
