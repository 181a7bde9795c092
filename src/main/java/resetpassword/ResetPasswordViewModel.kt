package resetpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.AppApi
import app.core2.DebugFlags
import app.network.ApiClient
import app.toast.ToastManager
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import kotlinx.coroutines.launch
import livedata.LiveDataUtils

/**
 * Reset password: sends the reset mail to the given address.
 */
class ResetPasswordViewModel : ViewModel() {
    /** Result of sending the reset mail (Resource). */
    val resetPasswordValue = MutableLiveData<Any?>()

    /** Only one reset mail request runs at a time. */
    fun resetPassword(email: String) {
        if (LiveDataUtils.isLoading(resetPasswordValue)) return
        viewModelScope.launch {
            LiveDataUtils.setLoading(resetPasswordValue)
            try {
                val response = ApiClient.post(AppApi, "app/account/password/mail/send", hashMapOf("userEmail" to email.trim()))
                LiveDataUtils.setSuccess(resetPasswordValue, response)
            } catch (e: Throwable) {
                if (DebugFlags.isDebug || DebugFlags.isLogEnabled) e.printStackTrace()
                val message = e.message
                // Cancelled jobs and expired tokens are not shown to the user
                if ((message == null || !message.contains("Job was cancelled")) && e !is DorvitecTokenExpiredException) {
                    ToastManager.showToastFromText(message)
                }
                LiveDataUtils.setError(resetPasswordValue, message)
            }
        }
    }
}
