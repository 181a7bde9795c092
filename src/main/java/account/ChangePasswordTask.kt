/*
 * Changes the account password on the server, then logs in again with the new password and stores
 * the returned session. It reports loading, success or error through the given LiveData, and must
 * be called from a coroutine.
 */
package account

import app.core.FormatUtil

import androidx.lifecycle.MutableLiveData

import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException

import api.AppApi

import app.mqtt2.SessionManager2

import app.toast.ToastManager

import app.core2.DebugFlags

import livedata.LiveDataUtils

import kotlin.collections.hashMapOf

internal class ChangePasswordTask(
    private val resultData: MutableLiveData<Any?>,
    private val viewModel: CurrentPasswordViewModel,
    private val currentPassword: String,
    private val newPassword: String,
    private val username: String,
) {
    private val appApi: AppApi = AppApi

    suspend fun run() {
        LiveDataUtils.setLoading(resultData)
        try {
            // Both passwords are sent as MD5 hashes; if this call throws, the re-login is skipped.
            appApi.post(
                "app/account/password/modify",
                hashMapOf(
                    "currPassword" to FormatUtil.md5(currentPassword),
                    "newPassword" to FormatUtil.md5(newPassword),
                ),
            )
            // Login takes the plain new password, not its hash; a result of another type makes the
            // cast throw into the catch.
            val loginInfo = appApi.login(
                email = username,
                pwd = newPassword,
            ) as ApiLoginInfoBean
            SessionManager2.saveLogin(loginInfo, true)
            LiveDataUtils.setSuccess(resultData, Unit)
        } catch (e: Throwable) {
            if (DebugFlags.verbose || DebugFlags.trace) {
                e.printStackTrace()
            }
            val message = e.message.orEmpty()
            // Cancellation, found by its message text, and token expiry set the error state
            // without showing a toast.
            if (!message.contains("Job was cancelled") && e !is DorvitecTokenExpiredException) {
                ToastManager.showToastFromText(e.message)
            }
            LiveDataUtils.setError(resultData, e.message)
        }
    }
}
