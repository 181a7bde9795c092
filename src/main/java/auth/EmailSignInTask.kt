/*
 * A suspend task that first marks loadingState as loading and awaits the login call. It then
 * writes the analytics reason to loginResult, and only after that settles loadingState, so
 * loginResult is always set before the loading state ends.
 */
package auth

import api.AppApi
import app.core2.AnalyticsEventType
import app.core2.DebugFlags
import app.core2.SignLogReason
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiError
import kotlinx.coroutines.CoroutineScope
import livedata.LiveDataUtils

/**
 * 邮箱登录：成功时把登录信息作为 loadingState 的数据，失败时置为错误（带接口的 code，页面据此提示或转去邮箱验证）。
 */
class EmailSignInTask(
    private val viewModel: AuthViewModel,
    private val email: String,
    private val password: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LiveDataUtils.setLoading(viewModel.loadingState)
        try {
            // Any throw here, from the API or from anything else, goes to the catch below.
            val info = AppApi.login(email, password)
            // loginResult is set with value, so this task has to run on the main thread.
            viewModel.loginResult.value = SignLogReason(
                AnalyticsEventType.Login, "method" to "email", "is_success" to true, null
            )
            LiveDataUtils.setSuccess(viewModel.loadingState, info)
        } catch (e: Throwable) {
            // The stack trace is printed only when either flag is on.
            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) e.printStackTrace()
            viewModel.loginResult.value = SignLogReason(
                AnalyticsEventType.Login, "method" to "email", "is_success" to false, "fail_reason" to e.message
            )
            // A code is passed only for a DorvitecApiError whose apiCode parses as an Int. For
            // example, "1003" gives 1003, while "abc" or any other exception gives null.
            LiveDataUtils.setError(viewModel.loadingState, e.message, (e as? DorvitecApiError)?.apiCode?.toIntOrNull())
        }
    }
}
