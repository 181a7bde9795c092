/*
 * Posts the setting bean to app/user/setting/modify through ApiClient; execute suspends until the
 * request returns, and any failure is caught, printed only under a debug or log flag.
 */
package app.pairing.selsaria

import api.AppApi
import app.core2.DebugFlags
import app.network.ApiClient
import com.dorvitec.api.bean.ApiUserSettingBean

/**
 * 向服务器提交 [settingBean]，修改用户设置。
 * 失败不向调用方抛出，仅在调试时打印异常。
 */
internal class UserSettingModifier(
    private val settingBean: ApiUserSettingBean,
) {
    /**
     * 发起请求；挂起至响应返回。
     */
    suspend fun execute() {
        try {
            ApiClient.request(
                AppApi,
                "app/user/setting/modify",
                settingBean
            )
        } catch (th: Throwable) {
            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) th.printStackTrace()
        }
    }
}
