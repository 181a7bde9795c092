package app.h5

import api.AppApi
import app.selsaria.SelsariaDeviceManager
import app.core2.DebugFlags
import app.logging.FileLog
import app.logging.LogConfig
import app.network.ApiClient
import app.debug.DebugLogger
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiError
import log.Logger2
import kotlinx.coroutines.delay
import util.Utils

class DeviceUnbinder {

    /**
     * Returns the response JSON only on server success. Any failure yields null, including a
     * deviceId that is not a valid Long, where toLong throws.
     */
    suspend fun unbind(deviceId: String): String? {
        var result: String? = null
        try {
            val bean = ApiClient.request(AppApi, "app/device/unbind", hashMapOf("deviceId" to deviceId.toLong())) as DorvitecApiBean
            if (bean.isSuccess) {
                // The local device is removed only after the server confirms the unbind.
                SelsariaDeviceManager.removeDeviceById(deviceId)
                result = Logger2.toJson(bean)
            }
        } catch (th: Throwable) {
            if (DebugFlags.debugBuild || DebugFlags.debugLogging) {
                th.printStackTrace()
            }
        }
        if (DebugFlags.debugBuild || DebugFlags.debugLogging) {
            val s = Utils.concat2("unpair:: jsonResult = ", result) ?: "null"
            DebugLogger.log("$s (${Thread.currentThread()})")
        }
        if (LogConfig.isDebugEnabled()) {
            val s3 = Utils.concat2("unpair:: jsonResult = ", result) ?: "null"
            FileLog.sink
            Utils.reportError(s3, " (", Thread.currentThread(), ")")
        }
        return result
    }

    /**
     * An H5 page's request ([params] is its JSON text); the answer is the response JSON or an error
     * JSON, never null. [h5Ctrl], the page's x-h5Ctrl header, is the request's x-h5ctrl header. The
     * callers' [mode] (2 for a command whose answer the page waits for, 1 for one sent without a
     * callback and for the page's alert config and temperature curve, 0 for its other calls) is the
     * only count they hand on, and requestWithRetry takes it as its retries.
     */
    suspend fun request(path: String, params: String, h5Ctrl: String?, mode: Int): String =
        requestWithRetry(path, params, h5Ctrl, maxRetries = mode) ?: ""

    /**
     * API errors come back at once as JSON and are never retried. Other exceptions are retried
     * every 1.5 s; maxRetries 2 means up to 3 attempts before code "-1" is returned.
     */
    suspend fun requestWithRetry(path: String, params: String, apiKey: String? = null, appId: Int = 0, maxRetries: Int): String? {
        var retryCount = 0
        while (true) {
            try {
                return ApiClient.requestJson(AppApi, path, params, false, false, apiKey, appId) as String?
            } catch (e: DorvitecApiError) {
                return Logger2.toJson(DorvitecApiBean.Result<String>().apply {
                    data = ""
                    code = e.apiCode
                    msg = e.apiMsg ?: ""
                })
            } catch (e: Exception) {
                // Other failures are retried after a pause until maxRetries is reached
                if (maxRetries > retryCount) {
                    delay(1500L)
                    retryCount++
                } else {
                    return Logger2.toJson(DorvitecApiBean.Result<String>().apply {
                        data = ""
                        code = "-1"
                        msg = e.message ?: ""
                    })
                }
            }
        }
    }
}
