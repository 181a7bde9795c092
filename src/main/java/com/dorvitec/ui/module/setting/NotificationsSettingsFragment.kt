package com.dorvitec.ui.module.setting

import account.SettingsListAdapter
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.callbacks.ActionDispatcher
import com.dorvitec.api.bean.ApiNotificationSettingBean
import com.dorvitec.module.nested.databinding.NestedIndicatorLayoutBinding
import com.dorvitec.module.nested.fragment.AbsNestedIndicatorFragment
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentNotifySettingBinding
import app.core2.AppContext
import kotlinx.coroutines.launch
import notification.NotificationCanceller
import app.h5.ObserverAdapter
import app.settings.NotificationSettingBeanType
import app.settings.NotificationsSettingsCallback
import app.settings.NotificationsSettingsInit
import app.settings.NotificationsSettingsViewModel
import app.settings.initViewModelCoroutine
import app.analytics.util.AppUtils
import app.support.CommonUtils
import app.support.TextViewHelper

/**
 * Notification settings screen: permission banner, device-notification switch and a settings list
 * backed by NotificationsSettingsViewModel.
 */
class NotificationsSettingsFragment :
    AbsNestedIndicatorFragment<Void, FragmentNotifySettingBinding>() {
    var pendingAnalytics = false
    /**
     * The view model is created on first access to viewModel, not at construction.
     */
    private val viewModelLazy = lazy(NotificationsSettingsInit(this, 0))
    val adapter = SettingsListAdapter(ActionDispatcher(this, 5))

    override fun isNotificationList(): Boolean {
        return true
    }

    /**
     * The cast throws if the lazy initializer produces something other than a NotificationsSettingsViewModel.
     */
    private val viewModel: NotificationsSettingsViewModel
        get() = viewModelLazy.value as NotificationsSettingsViewModel

    @JvmName("notificationsViewModel")
    fun getViewModel(): NotificationsSettingsViewModel = viewModel

    override fun onStart() {
        super.onStart()
        val notificationManager = NotificationCanceller(AppContext.getApplication())
        if (notificationManager.manager.areNotificationsEnabled()) {
            TextViewHelper.hide(contentViewBinding.noNotifyPermissionHost)
        } else {
            TextViewHelper.show(contentViewBinding.noNotifyPermissionHost)
        }
        // One-shot: the permission state is reported once on the next start, then cleared so later
        // starts do not report it again.
        if (pendingAnalytics) {
            pendingAnalytics = false
            val notificationManager = NotificationCanceller(AppContext.getApplication())
            // The permission state is read again here, not reused from the banner check above.
            val status = if (notificationManager.manager.areNotificationsEnabled()) "Enabled" else "Disabled"
            context?.let { CommonUtils.trackClickEvent(it, "notification_click", Pair("notification_set", status)) }
        }
    }

    override fun onSaveState(savedInstanceState: Bundle?) {
        setActivityTitle(getString(R.string.common_setting_notification))
        super.onSaveState(savedInstanceState)
        TextViewHelper.setOnClickAction(contentViewBinding.noNotifyPermissionHost, null, NotificationsSettingsCallback(this, 0))

        // 初始化 RecyclerView
        val rv = contentViewBinding.rcv
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(requireContext())
        // Without an item animator, rebinding a row does not play a change animation.
        rv.itemAnimator = null
        rv.clipToPadding = false

        // 初始化开关
        val json = AppUtils.getStoredString("notificationSettingCache", null)
        // A null or empty cache gives a null setting.
        val setting = if (!json.isNullOrEmpty()) {
            if (ApiNotificationSettingBean::class.java == String::class.java) {
                json as ApiNotificationSettingBean?
            } else {
                // Gson throws JsonSyntaxException if the cached text is malformed JSON.
                AppContext.getGson().fromJson<ApiNotificationSettingBean?>(json, NotificationSettingBeanType().type)
            }
        } else null

        // The switch shows the inverse of deviceNotification. With no cache the value defaults to
        // true, so the switch starts unchecked.
        contentViewBinding.switchButton.finishInit(!(setting?.deviceNotification ?: true))
        contentViewBinding.switchButton.valueCallback = NotificationsSettingsCallback(this, 1)

        viewModel.settings.observe(this, ObserverAdapter(NotificationsSettingsCallback(this, 2)))

        // 下拉刷新
        (bindingImpl.binding as NestedIndicatorLayoutBinding)
            .rootLayout
            .refresher
            .setOnRefreshAction(NotificationsSettingsInit(this, 1))

        // 首次拉数据
        viewModel.viewModelScope.launch { initViewModelCoroutine() }
    }
}
