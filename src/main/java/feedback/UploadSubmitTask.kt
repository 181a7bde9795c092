/*
 * Submits feedback with its uploaded image results and reports progress through a LiveData:
 * loading first, then either success with the API result or an error with the exception message.
 */
package feedback

import app.toast.ToastManager
import androidx.lifecycle.MutableLiveData
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import livedata.LiveDataUtils
import api.AppApi
import app.core2.DebugFlags

class UploadSubmitTask(
    private val data: MutableLiveData<Any?>,
    private val names: ArrayList<PicItem>?,
    private val uploader: FeedbackViewModel,
    private val title: String,
    private val content: String
) {

    suspend fun submit() {
        LiveDataUtils.setLoading(data)
        try {
            // Waits for each picture's upload. Items with no task or a null result are dropped,
            // and so are blank results, e.g. results [url, "", null] give [url].
            val images = names?.mapNotNull {
                it.asyncTask?.await()
            }?.filter {
                it.isNotBlank()
            }

            val result = AppApi.submitFeedback(title, content, images?.let { ArrayList<String?>(it) })
            LiveDataUtils.setSuccess(data, result)
        } catch (e: Throwable) {
            if (DebugFlags.debugEnabled || DebugFlags.logEnabled) {
                e.printStackTrace()
            }
            // Cancellation and expired-token failures skip the toast but still set the error
            // state.
            if (e.message?.contains("Job was cancelled") != true && e !is DorvitecTokenExpiredException) {
                ToastManager.showToastFromText(e.message)
            }
            LiveDataUtils.setError(data, e.message)
        }
    }

}
