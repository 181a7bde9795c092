package app.settings

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.navigation.Router
import app.toast.ToastManager
import com.dorvitec.ui.module.setting.NotificationsSettingsFragment
import kotlinx.coroutines.launch

/**
 * Provides the view model shared with the host activity
 */
internal fun NotificationsSettingsFragment.createViewModel(): NotificationsSettingsViewModel {
    val activity: FragmentActivity = requireActivity()
    // Scoping to the activity gives every fragment of that activity the same view model instance.
    return ViewModelProvider(activity).get(NotificationsSettingsViewModel::class.java)
}

/**
 * Load notification setting data
 */
internal fun NotificationsSettingsFragment.initViewModelCoroutine() {
    lifecycleScope.launch {
        val viewModel = getViewModel()
        viewModel.viewModelScope.launch {
            val (newList, newSetting, error) = Router.fetchNotificationSettings()
            // If the list is missing or an error came back, the cached list and setting are
            // posted, so the screen still fills. The toast is shown only when an error is present.
            if(newList != null && error == null) {
                viewModel.result.postValue(newList to newSetting)
            } else {
                error?.let { ToastManager.showToastFromText(it) }
                viewModel.result.postValue(Router.getCachedNotifySettingList() to Router.getCachedNotificationSetting())
            }
        }
    }
}

/**
 * The notification settings screen's setup, by kind: 0 makes its view model (the lazy
 * initializer), 1 reloads the settings (pull to refresh).
 */
class NotificationsSettingsInit(private val fragment: NotificationsSettingsFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.createViewModel()
        else -> fragment.initViewModelCoroutine()
    }
}
