/*
 * Deletes the account through the API and reports it on a LiveData: it posts loading, sends
 * app/user/delete with the FormatUtil.md5 hash of the current password, then posts success, or on
 * any failure prints the trace in debug or verbose mode, may toast the message and posts an error.
 * DeleteAccountAction runs it as a suspend block, casting its LiveData to MutableLiveData<Any?>.
 */
package app.verify.email

import androidx.lifecycle.MutableLiveData
import api.AppApi
import app.core.FormatUtil
import app.core2.DebugFlags
import livedata.LiveDataUtils
import app.network.ApiClient
import app.toast.ToastManager
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import com.dorvitec.ui.module.verify_email.VerifyEmailViewModel

suspend fun deleteAccountAction(
    mutableLiveData: MutableLiveData<Any?>,
    p1: VerifyEmailViewModel, p2: String?
) {
    LiveDataUtils.postLoading(mutableLiveData)
    // A null password is hashed as an empty string rather than skipped.
    try { ApiClient.request(AppApi, "app/user/delete", hashMapOf("currPassword" to FormatUtil.md5(p2 ?: "")))
        LiveDataUtils.postSuccess(mutableLiveData, Unit)
        return
    } catch (th: Throwable) {
        if (DebugFlags.debug || DebugFlags.verbose) {
            th.printStackTrace()
        }
        val message = th.message
        // Exceptions whose message contains Job was cancelled, and token-expired exceptions, are
        // not toasted but still post an error.
        if ((message == null || !message.contains("Job was cancelled")) && th !is DorvitecTokenExpiredException
        ) {
            ToastManager.showToastFromText(th.message)
        }
        LiveDataUtils.postError(mutableLiveData, th.message, null, 6)
        return
    }
}

/** [deleteAccountAction] as a coroutine block; [completion] is the continuation a caller may hand over. */
class DeleteAccountAction(
    private val liveData: MutableLiveData<*>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
    private val state: VerifyEmailViewModel,
    private val password: String?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        @Suppress("UNCHECKED_CAST") deleteAccountAction(liveData as MutableLiveData<Any?>, state, password)
}
