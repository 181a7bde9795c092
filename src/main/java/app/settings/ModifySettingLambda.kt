/*
 * Posts the wrapped user setting to the modify endpoint when invoked in a coroutine scope, and
 * swallows any failure, printing its stack trace only when a debug flag is set.
 */
package app.settings

import api.AppApi
import app.core2.DebugFlags
import app.network.ApiClient
import com.dorvitec.api.bean.ApiUserSettingBean
import kotlinx.coroutines.CoroutineScope

class ModifySettingLambda(private val setting: ApiUserSettingBean) {

    suspend operator fun CoroutineScope.invoke() {
        try {
            ApiClient.post(AppApi, "app/user/setting/modify", setting)
        } catch (e: Throwable) {
            if (DebugFlags.alwaysDebug || DebugFlags.debug) {
                e.printStackTrace()
            }
        }
    }
}
