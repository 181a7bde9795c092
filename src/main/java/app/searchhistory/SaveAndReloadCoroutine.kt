/*
 * Records a keyword and republishes the history. The LiveData goes to loading, the keyword is
 * saved, and the list is reloaded with the size limit enforced, so entries past maxSize are
 * deleted. The result is posted as success, and errors are handled as in reloadHistory.
 */
package app.searchhistory

import androidx.lifecycle.MutableLiveData
import app.core2.DebugFlags
import app.toast.ToastManager
import com.dorvitec.api.bean.table.SearchHistoryTable
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import livedata.LiveDataUtils

suspend fun saveAndReload(
    liveData: MutableLiveData<List<SearchHistoryTable>?>,
    viewModel: SearchHistoryViewModel,
    keyword: String
) {
    LiveDataUtils.setLoading(liveData)
    try {
        viewModel.saveKeyword(keyword)
        // Passing true here is what trims storage to maxSize after each new keyword.
        val historyList = viewModel.loadHistory(true)
        LiveDataUtils.setSuccess(liveData, historyList)
    } catch (t: Throwable) {
        val debugMode = DebugFlags.debugEnabled
        if (debugMode || DebugFlags.logEnabled) {
            t.printStackTrace()
        }
        val message = t.message
        if ((message == null || !message.contains("Job was cancelled")) &&
            t !is DorvitecTokenExpiredException
        ) {
            ToastManager.showToastFromText(t.message)
        }
        LiveDataUtils.setError(liveData, t.message, null, 6)
    }
}
