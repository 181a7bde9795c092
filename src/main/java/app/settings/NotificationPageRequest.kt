/*
 * Loads notification list pages by passing the page and page size straight to the API.
 */
package app.settings

import api.AppApi
import app.list.viewmodel.ListViewModel
import com.dorvitec.api.bean.ApiNotificationPageBean

internal class NotificationPageRequest: ListViewModel() {
    override suspend fun loadPage(page: Int, pageSize: Int): Any? = AppApi.getNotificationPage(page, pageSize)
}
