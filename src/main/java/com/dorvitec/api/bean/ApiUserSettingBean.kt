package com.dorvitec.api.bean

import androidx.annotation.Keep

/**
 * 用户设置（单位），随登录信息返回，修改时整体上传
 */
@Keep
data class ApiUserSettingBean(
    var temperatureUnit: String? = null,
    var lengthUnit: String? = null,
    var weightUnit: String? = null,
) {
    /** 三个单位都有值时才与服务端同步 */
    val canSync: Boolean
        get() = !temperatureUnit.isNullOrEmpty() && !lengthUnit.isNullOrEmpty() && !weightUnit.isNullOrEmpty()
}
