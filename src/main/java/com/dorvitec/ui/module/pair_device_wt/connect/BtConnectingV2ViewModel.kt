package com.dorvitec.ui.module.pair_device_wt.connect

import androidx.lifecycle.MutableLiveData
import api.AppApi
import app.core.Resource
import app.pairing.selsaria.LiveDataViewModel
import com.dorvitec.api.bean.ApiBindDeviceBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiError
import livedata.LiveDataUtils

/**
 * State of the pairing screen that outlives a configuration change: the running pairing job, the
 * messages for the screen ([liveData]) and the states of the bind request ([errorLiveData]).
 */
class BtConnectingV2ViewModel : LiveDataViewModel() {

    private val bindResult = MutableLiveData<Resource<ApiBindDeviceBean?>>()

    fun errorLiveData(): MutableLiveData<Resource<ApiBindDeviceBean?>> = bindResult

    /** Binds the device to the user with its [bindCode] (app/device/bind); a refusal keeps the server's code. */
    suspend fun bindDevice(bindCode: String) {
        LiveDataUtils.setLoading(bindResult)
        try {
            LiveDataUtils.setSuccess(bindResult, AppApi.bindDevice(bindCode))
        } catch (e: Throwable) {
            LiveDataUtils.setError(bindResult, e.message, (e as? DorvitecApiError)?.apiCode?.toIntOrNull())
        }
    }
}
