package com.dorvitec.api.bean

import androidx.annotation.Keep

/**
 * 登录结果
 */
@Keep
data class ApiLoginInfoBean(
    var token: String? = null,
    var userId: String? = null,
    var loginType: String? = null,
    var setting: ApiUserSettingBean? = null,
    var user: ApiUserInfoBean? = null,
)
