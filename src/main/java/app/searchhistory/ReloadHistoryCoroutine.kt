/*
 * Reloads the stored history without trimming and publishes it: loading first, then success with
 * the list. Failures take the same catch path as the clear and save flows, which means an optional
 * stack trace, a toast unless the failure is a cancellation or an expired token, and then an error
 * state.
 */
package app.searchhistory

import androidx.lifecycle.MutableLiveData
import app.core2.DebugFlags
import app.toast.ToastManager
import com.dorvitec.api.bean.table.SearchHistoryTable
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import livedata.LiveDataUtils

suspend fun reloadHistory(
    liveData: MutableLiveData<List<SearchHistoryTable>?>,
    viewModel: SearchHistoryViewModel
) {
    LiveDataUtils.setLoading(liveData)
    try {
        // loadHistory itself moves to Dispatchers.IO when FragmentUtils.isMainThread() is true.
        val result = viewModel.loadHistory(false)
        LiveDataUtils.setSuccess(liveData, result)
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
