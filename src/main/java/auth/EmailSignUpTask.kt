package auth

import api.AppApi
import app.core2.AnalyticsEventType
import app.core2.DebugFlags
import app.core2.SignLogReason
import app.toast.ToastManager
import kotlinx.coroutines.CoroutineScope
import livedata.LiveDataUtils

/**
 * 邮箱注册：成功后页面转去邮箱验证（结果不是登录信息），失败时提示并置为错误。
 */
class EmailSignUpTask(
    private val viewModel: AuthViewModel,
    private val email: String,
    private val password: String,
    private val userName: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LiveDataUtils.setLoading(viewModel.loadingState)
        try {
            val result = AppApi.register(email, password, userName)
            viewModel.loginResult.value = SignLogReason(
                AnalyticsEventType.SignUp, "method" to "email", "is_success" to true, null
            )
            LiveDataUtils.setSuccess(viewModel.loadingState, result)
        } catch (e: Throwable) {
            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) e.printStackTrace()
            viewModel.loginResult.value = SignLogReason(
                AnalyticsEventType.SignUp, "method" to "email", "is_success" to false, "fail_reason" to e.message
            )
            ToastManager.showToastFromText(e.message)
            LiveDataUtils.setError(viewModel.loadingState, e.message)
        }
    }
}
