/*
 * Sends an update request for one device task over MQTT and reports the outcome through
 * resultLiveData: first loading, then success or an error.
 */
package app.update

import androidx.lifecycle.MutableLiveData
import com.dorvitec.api.bean.ApiCheckUpdateBean
import com.dorvitec.api.bean.mqtt.MqttApi
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import app.core2.DebugFlags
import livedata.LiveDataUtils
import app.toast.ToastManager

class DeviceUpdateTask(
    private val resultLiveData: MutableLiveData<Result<*>?>,
    private val deviceId: String,
    private val taskInfo: ApiCheckUpdateBean.TasksDTO,
) {
    suspend fun run() {
        LiveDataUtils.setLoading(resultLiveData)
        try {
            // If taskId is null, the exception is thrown inside the try, so it goes through the
            // same error path as a failed request.
            MqttApi.deviceUpdate(deviceId, taskInfo.taskId!!)
            // Success carries Unit, so observers only learn that the request completed.
            LiveDataUtils.setSuccess(resultLiveData, Unit)
        } catch (e: Throwable) {
            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
                e.printStackTrace()
            }
            val message = e.message
            // Cancellations and expired tokens are not shown to the user
            if ((message == null || !message.contains("Job was cancelled")) && e !is DorvitecTokenExpiredException) {
                ToastManager.showToastFromText(e.message)
            }
            LiveDataUtils.setError(resultLiveData, e.message, null, 6)
        }
    }
}
