/*
 * Posts the user's settings to the modify endpoint; any failure is swallowed, and its stack trace
 * is printed only in debug or loggable builds.
 */
package app.mqtt2

import api.AppApi
import app.core2.DebugFlags
import com.dorvitec.api.bean.ApiUserSettingBean
import app.network.postRequest

suspend fun saveUserSetting(bean: ApiUserSettingBean) {
    try {
        AppApi.postRequest("app/user/setting/modify", bean)
    } catch (e: Throwable) {
        if (DebugFlags.isDebug || DebugFlags.isLoggable) {
            e.printStackTrace()
        }
    }
}
