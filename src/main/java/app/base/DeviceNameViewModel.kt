/*
 * Sends a user-name or device-name change to the server and reports progress through one LiveData.
 * modifyDeviceName trims the input, then in a coroutine marks loading, runs the chosen request and
 * posts success with its result, or error with the exception message. The user-name path also
 * saves the returned user info and shows a success tip.
 */
package app.base

import com.dorvitec.dorvitec.R
import androidx.lifecycle.MutableLiveData
import app.core2.AppContext
import app.core2.DebugFlags
import app.util.LazyUtils
import livedata.LiveDataUtils
import app.mqtt2.SessionManager2
import app.network.request
import app.support.TextViewHelper
import app.toast.TipToast
import app.toast.ToastManager
import api.AppApi
import com.dorvitec.api.bean.ApiUserInfoBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import kotlinx.coroutines.launch

class DeviceNameViewModel : BaseViewModel() {

    val deviceNameLiveData = LazyUtils.create { MutableLiveData<Any?>() }

    private var deviceName = ""

    // Updates the user name on the server and stores the returned user info locally
    private suspend fun updateUserName(name: String): ApiUserInfoBean {
        val info = AppApi.updateUserName(name)
        SessionManager2.saveUserInfo(info)
        // A null reply throws here, and modifyDeviceName's catch turns that into a toast and the
        // error state.
        return info!!
    }

    // type: 1 修改用户名, 2 修改设备名
    fun modifyDeviceName(type: Int, newValue: String, deviceId: String?) {
        // Trimmed once so both paths send the same value, e.g. "  Hall " becomes "Hall".
        val name = newValue.trim()
        this.deviceName = name
        AppContext.scope.launch {
            val liveData = deviceNameLiveData.value
            // The same LiveData gets loading first, then success or error from the steps below.
            LiveDataUtils.setLoading(liveData)
            try {
                // Any other type throws, e.g. 3 gives "error type: 3", which the catch shows as a
                // toast.
                val data = when (type) {
                    1 -> {
                        val info = updateUserName(name)
                        TipToast().apply {
                            bindTopActivity()
                            text = TextViewHelper.getString(R.string.success_p)
                            show()
                        }
                        info
                    }

                    2 -> {
                        // Without a deviceId no request is sent, and a bare Any() is posted as
                        // success.
                        if (deviceId == null) {
                            Any()
                        } else {
                            AppApi.request(
                                "app/device/name/modify",
                                hashMapOf("deviceId" to deviceId, "deviceName" to name)
                            )
                        }
                    }

                    else -> throw IllegalArgumentException("error type: $type")
                }
                LiveDataUtils.setSuccess(liveData, data)

            } catch (e: Throwable) {
                if (DebugFlags.isDebugBuild || DebugFlags.isLogEnabled) {
                    e.printStackTrace()
                }
                // Cancellation and token expiry skip the toast but still set the error state.
                if (!(e.message?.contains("Job was cancelled") ?: false) && e !is DorvitecTokenExpiredException) {
                    ToastManager.showToastFromText(e.message)
                }
                LiveDataUtils.setError(liveData, e.message)
            }
        }
    }

}
