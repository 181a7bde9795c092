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
    /** The server holds no units yet (a new account): the phone's units are uploaded, not these applied. */
    val canSync: Boolean
        get() = temperatureUnit.isNullOrEmpty() || lengthUnit.isNullOrEmpty() || weightUnit.isNullOrEmpty()
}
