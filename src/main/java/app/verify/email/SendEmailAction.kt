/*
 * Sends one of two account emails to the address p2 and reports it on a LiveData as loading, then
 * success with the response or an error. Failures are printed in debug or verbose mode and
 * toasted, except cancellation messages and token expiry.
 */
package app.verify.email

import androidx.lifecycle.MutableLiveData
import api.AppApi
import app.core2.DebugFlags
import livedata.LiveDataUtils
import app.network.ApiClient
import app.toast.ToastManager
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import com.dorvitec.ui.module.verify_email.VerifyEmailViewModel

suspend fun sendEmailAction(
    mutableLiveData: MutableLiveData<Any?>,
    num:Int,p1: VerifyEmailViewModel,
    p2: String?
) {
    LiveDataUtils.postLoading(mutableLiveData)
    try {
        // E.g. num 3 calls app/account/password/mail/send; 1 or any other value calls
        // app/user/activate/mail/resend, both with userEmail set to p2 even when it is null.
        val success = if (num== 3) { ApiClient.request(AppApi, "app/account/password/mail/send", hashMapOf("userEmail" to p2)) }
                else { ApiClient.request(AppApi, "app/user/activate/mail/resend", hashMapOf("userEmail" to p2)) }
        LiveDataUtils.postSuccess(mutableLiveData, success)
        return
    } catch (th: Throwable) {
        if (DebugFlags.debug || DebugFlags.verbose) {
            th.printStackTrace()
        }
        val message = th.message
        // Skipped toasts still reach postError below, so observers see every failure.
        if ((message == null || !message.contains("Job was cancelled")) && th !is DorvitecTokenExpiredException) {
            ToastManager.showToastFromText(th.message)
        }
        LiveDataUtils.postError(mutableLiveData, th.message, null, 6)
        return
    }
}
