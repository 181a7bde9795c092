package app.settings

import api.AppApi
import app.core2.DebugFlags
import app.mqtt2.SessionManager2
import app.network.request
import app.support.TextViewHelper
import app.toast.ToastManager
import com.dorvitec.dorvitec.R
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiError
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import livedata.LiveDataUtils

/**
 * Logs out from the settings page: tells the server, then signs out to the guide whatever the
 * server answered (an API error is shown). [result] goes loading, then success.
 */
class LogoutRequestLambda(
    private val result: MutableLiveData<*>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
    private val viewModel: SettingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LiveDataUtils.setLoading(result)
        try {
            AppApi.request("app/account/logout", null)
        } catch (e: Throwable) {
            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) e.printStackTrace()
            if (e is DorvitecApiError) ToastManager.showToastFromText(e.message)
        }
        SessionManager2.exitToGuide(TextViewHelper.getStringRes(R.string.logout))
        LiveDataUtils.setSuccess(result, Unit)
    }
}
