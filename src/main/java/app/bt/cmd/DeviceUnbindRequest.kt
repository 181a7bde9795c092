/*
 * Removes the device locally first, then asks the server to unbind it. Any failure is swallowed
 * and printed only when debug or trace is on.
 */
package app.bt.cmd

import api.AppApi
import app.selsaria.SelsariaDeviceManager
import app.core2.DebugFlags
import app.network.request
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

/**
 * 解绑设备请求。
 */
suspend fun deviceUnbindRequest(deviceId: String) {
    SelsariaDeviceManager.removeMqttDevice(deviceId)
    try {
        // toLong runs inside the try, so a non-numeric id is caught here, after the local removal.
        AppApi.request(
            "app/device/unbind",
            hashMapOf("deviceId" to deviceId.toLong())
        ) as DorvitecApiBean
    } catch (e: Throwable) {
        if (DebugFlags.isDebug || DebugFlags.isTrace) {
            e.printStackTrace()
        }
    }
}
