package app.settings

import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.SwitchingCallback
import com.dorvitec.api.bean.ApiNotificationPageBean
import com.dorvitec.ui.module.setting.NotificationListFragment
import kotlinx.coroutines.launch

/**
 * Deletes a tapped notification row on the server; once deleted, the row leaves the list and the
 * list reloads (SwitchingCallback case 11).
 */
class NotificationListClickHandler(private val fragment: NotificationListFragment) : (ApiNotificationPageBean) -> Unit {
    override fun invoke(item: ApiNotificationPageBean) {
        fragment.lifecycleScope.launch {
            fragment.dataSource.deleteNotification({ deleted -> SwitchingCallback(11, fragment, item).invoke(deleted) }, item.notificationId)
        }
    }
}
