/*
 * Each read of beans copies the preset array into a new list, so adding or removing entries leaves
 * the config untouched.
 */
package env

import com.dorvitec.api.bean.ApiEnvBean
import config.ApiEnvConfig

/**
 * 可选的接口环境：预设环境（config.ApiEnvConfig.environments）的列表。
 * 其他地址通过自定义 baseUrl（env_custom_base_url）设置。
 */
object ApiEnvironments {
    val beans: ArrayList<ApiEnvBean>?
        get() = ArrayList(ApiEnvConfig.environments.asList())
}
