package app.settings

import api.AppApi
import app.list.ListViewModel
import com.dorvitec.api.bean.ApiNotificationBean

/**
 * Loads notification pages of pageSize items from AppApi for the list.
 */
internal class NotificationPageRequest: ListViewModel<ApiNotificationBean>() {
    override suspend fun fetchPage(page: Int, pageSize: Int) = AppApi.getNotificationPage(page, pageSize)
}
