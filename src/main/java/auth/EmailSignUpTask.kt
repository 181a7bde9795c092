/*
 * The same flow as sign-in, but for registration: loadingState goes to loading, the register call
 * is awaited, and a SignUp reason goes to loginResult. After that, loadingState is set to success
 * or error.
 */
package auth

import api.AppApi
import app.core2.AnalyticsEventType
import app.core2.DebugFlags
import app.core2.SignLogReason
import app.core2.AppContext
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiError
import kotlinx.coroutines.CoroutineScope
import livedata.LiveDataUtils

/**
 * 邮箱注册：接口返回登录信息（带 token）时作为数据交给页面直接登录，否则页面转去邮箱验证；失败时置为错误（带接口的 code）。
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
            // The data is taken only when the result is a DorvitecApiBean.Result whose data is a
            // Map; any other shape leaves it null.
            val data = (result as? DorvitecApiBean.Result<*>)?.data as? Map<*, *>
            // The map is written to JSON with Gson and read back as an ApiLoginInfoBean.
            val login = data?.let { AppContext.gson.fromJson(AppContext.gson.toJson(it), ApiLoginInfoBean::class.java) }
            // A bean with a null or empty token falls back to the raw result. For example, data
            // without a token field gives the whole result as the success data.
            LiveDataUtils.setSuccess(viewModel.loadingState, login?.takeIf { !it.token.isNullOrEmpty() } ?: result)
        } catch (e: Throwable) {
            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) e.printStackTrace()
            viewModel.loginResult.value = SignLogReason(
                AnalyticsEventType.SignUp, "method" to "email", "is_success" to false, "fail_reason" to e.message
            )
            // As in sign-in, the code is the apiCode parsed as an Int, else null.
            LiveDataUtils.setError(viewModel.loadingState, e.message, (e as? DorvitecApiError)?.apiCode?.toIntOrNull())
        }
    }
}
