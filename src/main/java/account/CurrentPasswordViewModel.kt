/*
 * Checks that the new password was typed the same twice, then runs ChangePasswordTask in
 * viewModelScope, handing it currentOldValue for its results and the account to sign in with
 * again.
 */
package account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.AppContext
import app.mqtt2.AppSettings
import app.mqtt2.SessionManager2
import app.toast.ToastManager
import com.dorvitec.dorvitec.R
import kotlinx.coroutines.launch
import livedata.LiveDataUtils

/**
 * 修改密码：校验两次输入一致后提交，成功后用新密码重新登录。
 */
class CurrentPasswordViewModel : ViewModel() {
    /** 修改密码的结果（Resource） */
    val currentOldValue = MutableLiveData<Any?>()

    /** 校验当前密码的结果（Resource） */
    val resultLiveData = MutableLiveData<Any?>()

    fun setCurrentOld(currentPassword: String, newPassword: String, newPasswordAgain: String) {
        // The comparison is exact, so "abc" and "abc " differ; on a mismatch the toast and the
        // error are posted and no task is launched.
        if (newPassword != newPasswordAgain) {
            val message = AppContext.getApplication().getString(R.string.two_passwords_not_match)
            ToastManager.showToastFromText(message)
            LiveDataUtils.setError(currentOldValue, message)
            return
        }
        // 重新登录用的账号：当前用户的邮箱，没有时用上次登录的邮箱
        val account = SessionManager2.getUserInfo()?.userEmail ?: AppSettings.saveEmail
        // Cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            ChangePasswordTask(currentOldValue, this@CurrentPasswordViewModel, currentPassword, newPassword, account).run()
        }
    }
}
