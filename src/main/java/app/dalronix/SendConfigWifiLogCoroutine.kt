/*
 * Uploads a configuration log bean through AppApi.printLog, swallowing any thrown error and
 * printing it only when the debug or logging flags are on.
 */
package app.dalronix

import api.AppApi
import app.core2.DebugFlags
import com.dorvitec.api.bean.ApiLogPrintBean

suspend fun sendConfigWifiLogCoroutine(logBean: ApiLogPrintBean) {
    try {
        AppApi.printLog(logBean, "debug", "configureWiFi")
    } catch (e: Throwable) {
        if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
            e.printStackTrace()
        }
    }
}
