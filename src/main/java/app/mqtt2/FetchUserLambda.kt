/*
 * Saves a user into SessionManager2, using the last login's user when refreshUserInfo is true and
 * that user is present, else one fetched from AppApi; failures are swallowed.
 */
package app.mqtt2

import api.AppApi
import app.core2.DebugFlags
import com.dorvitec.api.bean.ApiLoginInfoBean

suspend fun fetchUser(refreshUserInfo: Boolean, lastLoginInfo: ApiLoginInfoBean) {
    try {
        val lastLoginAppUserInfo = (if (refreshUserInfo) {
            lastLoginInfo.user
        } else null) ?: AppApi.fetchUserInfo()
        SessionManager2.saveUserInfo(lastLoginAppUserInfo)
    } catch (e: Throwable) {
        if (DebugFlags.isDebug || DebugFlags.isLogEnabled) e.printStackTrace()
    }
}
