/*
 * Checks whether one device has an over-the-air update and reports the result through
 * resultLiveData: first loading, then success with the response or an error.
 */
package app.update

import androidx.lifecycle.MutableLiveData
import api.AppApi
import com.dorvitec.api.bean.ApiCheckUpdateBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import app.core2.DebugFlags
import livedata.LiveDataUtils
import app.toast.ToastManager
import com.dorvitec.ui.module.app_update.AppUpdateViewModel

class DeviceRequestLoader(
    private val resultLiveData: MutableLiveData<Result<ApiCheckUpdateBean?>?>,
    private val repository: AppUpdateViewModel,
    private val deviceId: String,
) {
    suspend fun load() {
        LiveDataUtils.setLoading(resultLiveData)
        try {
            // Suspends until the API answers. Any throwable lands in the catch below, including
            // coroutine cancellation.
            val result = AppApi.checkDeviceOta(deviceId)
            LiveDataUtils.setSuccess(resultLiveData, result)
        } catch (e: Throwable) {
            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
                e.printStackTrace()
            }
            val message = e.message
            // Cancellations and expired tokens are not shown to the user
            if ((message == null || !message.contains("Job was cancelled")) && e !is DorvitecTokenExpiredException) {
                ToastManager.showToastFromText(e.message)
            }
            // The error is posted even when the toast is skipped, so observers still leave the
            // loading state.
            LiveDataUtils.setError(resultLiveData, e.message, null, 6)
        }
    }
}
