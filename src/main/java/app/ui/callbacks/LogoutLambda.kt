/*
 * Logs the account out through the API, then always runs RegionSignInCoroutine on the main thread
 * with the outcome. The outcome is the API response, or Unit if the request threw. Errors are
 * never rethrown. For the three known error types the message is also shown as a toast.
 */
package app.ui.callbacks

import api.AppApi
import app.core2.DebugFlags
import launcher.launchMainImmediate
import app.network.request
import app.toast.ToastManager
import com.dorvitec.module.android.utils.NoNetworkException
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiError
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import kotlinx.coroutines.CoroutineScope

class LogoutLambda(
    val fragment: SelectListFragment,
    val callbackTag: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // On failure the sign-in step still runs, with Unit as the result
        val result: Any? = try {
            AppApi.request(
                path = "app/account/logout",
                requestParams = null
            )
        } catch (e: Throwable) {
            if(DebugFlags.enabled || DebugFlags.verbose) e.printStackTrace()
            // Any other throwable gets no toast; the sign-in step below still runs.
            when(e) {
                is DorvitecApiError,
                is DorvitecTokenExpiredException,
                is NoNetworkException -> {
                    scope.launchMainImmediate {
                        ToastManager.showToastFromText(e.message)
                    }
                }
            }
            Unit
        }

        // This runs after both success and failure, so sign-in never depends on logout succeeding.
        scope.launchMainImmediate {
            RegionSignInCoroutine(fragment, result, callbackTag).invoke(this)
        }
    }
}
