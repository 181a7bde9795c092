/*
 * Deletes one history entry by passing the row position to update on the view model's lazily
 * created state, then posting the cook id to the delete endpoint. Every exception is printed, but
 * only token-expiry and API errors appear as a toast.
 */
package app.history

import api.AppApi
import app.network.ApiClient
import app.toast.ToastManager
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiError
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import livedata.LiveDataUtils.updateValue

suspend fun HistoryViewModel.deleteHistory(position: Int, cookUuid: String) {
    try {

        apiLazy.value.update(position)
        ApiClient.request(
            AppApi,
            "app/history/delete",
            hashMapOf("cookUuid" to cookUuid)
        )
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is DorvitecTokenExpiredException || e is DorvitecApiError) {
            ToastManager.showToastFromText(e.message)
        }

    }
}
