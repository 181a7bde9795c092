package com.dorvitec.api.bean

import androidx.annotation.Keep

/**
 * 用户信息
 */
@Keep
data class ApiUserInfoBean(
    var userId: String? = null,
    var userName: String? = null,
    var userEmail: String? = null,
    var avatarUrl: String? = null,
    var passwordExists: Boolean? = null,
)
