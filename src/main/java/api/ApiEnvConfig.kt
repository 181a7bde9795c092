/*
 * Rebuilds the selectable API environment list, gives each entry an app id and secret from
 * ApiKeyProvider, then reconciles the saved current environment in AppSettings against the list.
 * The "release" entry gets one key pair and every other entry gets another. Each pair arrives as
 * one string split on a newline. The method returns the code of the resulting current environment.
 */
package api

import android.content.Context
import app.mqtt2.AppSettings
import com.dorvitec.api.bean.ApiEnvBean
import env.ApiEnvironments
import security.ApiKeyProvider

/**
 * 正式/测试等接口环境配置与当前环境选择。
 */
object ApiEnvConfig {
    /** 可选 API 环境列表（含发布与调试）。 */
    val envBeans = ArrayList<ApiEnvBean>()

    /**
     * @return 当前生效环境的 code
     */
    fun resolveEnvCode(context: Context): String? {
        // Clearing first keeps repeated calls from appending duplicate entries.
        envBeans.clear()
        val webEnvList = ApiEnvironments.beans!!

        // 正式服使用独立 API Key，其余环境共用另一套
        run {
            val debugApiKey = ApiKeyProvider.sk(context, true, true)!!
            // Destructuring needs at least two parts, so a string without a newline throws; for
            // example "a\nb" gives id "a" and secret "b".
            val (app_id, app_secret) = debugApiKey.split("\n")

            // filter copies references only, so setting fields here changes the beans inside
            // webEnvList.
            webEnvList
                    .filter { it.code != "release" }
                    .apply {
                        forEach { it.appId = app_id }
                        forEach { it.appKey = app_secret }
                    }
        }

        run {
            val webApiKey = ApiKeyProvider.sk(context, true, false)!!
            val (app_id, app_secret) = webApiKey.split("\n")

            webEnvList
                    .filter { it.code == "release" }
                    .apply {
                        forEach { it.appId = app_id }
                        forEach { it.appKey = app_secret }
                    }
        }

        envBeans.addAll(webEnvList)

        // An empty list makes envBeans[0] throw here.
        if (AppSettings.currentEnv.code.isNullOrEmpty()) {
            // 默认取第一个环境
            AppSettings.currentEnv = envBeans[0]
        } else {
            // 按名称重新匹配已保存的环境
            envBeans.firstOrNull { it.name == AppSettings.currentEnv.name }?.also {
                // Matching is by name; if no entry matches, the saved environment stays as it was.
                if (AppSettings.currentEnv != it) {
                    // 环境有变化
                    AppSettings.currentEnv = it
                }
            }
        }

        return AppSettings.currentEnv.code
    }
}
