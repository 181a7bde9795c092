/*
 * Clears all stored search history and publishes the outcome through the given LiveData. It sets
 * the LiveData to loading, deletes every row, reloads the now-empty list without trimming and
 * posts it as success. Any throwable is caught and logged when a debug flag is on. It is shown as
 * a toast unless it looks like a cancellation or is a token-expired exception, and is then posted
 * as an error.
 */
package app.searchhistory

import androidx.lifecycle.MutableLiveData
import app.core.SearchHistoryStore
import app.core2.DebugFlags
import app.toast.ToastManager
import ui.FragmentUtils
import com.dorvitec.api.bean.table.SearchHistoryTable
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import livedata.LiveDataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

suspend fun clearHistory(
    liveData: MutableLiveData<List<SearchHistoryTable>?>,
    viewModel: SearchHistoryViewModel
) {
    LiveDataUtils.setLoading(liveData)
    try {
        val isExpired = FragmentUtils.isMainThread()
        // When FragmentUtils.isMainThread() is true, the delete moves to Dispatchers.IO through
        // clearAllHistory; otherwise the same steps run inline on the current thread.
        if (isExpired) {
            withContext(Dispatchers.IO) {
                clearAllHistory()
            }
        } else {
            val tableClass = SearchHistoryTable::class.java
            SearchHistoryStore.initLitePal()
            LitePal.deleteAll(tableClass, *arrayOfNulls(0))
        }
        val historyList = viewModel.loadHistory(false)
        LiveDataUtils.setSuccess(liveData, historyList)
    } catch (t: Throwable) {
        val debugMode = DebugFlags.debugEnabled
        if (debugMode || DebugFlags.logEnabled) {
            t.printStackTrace()
        }
        val message = t.message
        // Cancellation messages and expired-token errors skip the toast but still reach setError
        // below.
        if ((message == null || !message.contains("Job was cancelled")) &&
            t !is DorvitecTokenExpiredException
        ) {
            ToastManager.showToastFromText(t.message)
        }
        LiveDataUtils.setError(liveData, t.message, null, 6)
    }
}
