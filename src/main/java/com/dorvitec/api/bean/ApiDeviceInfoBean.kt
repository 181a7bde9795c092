package com.dorvitec.api.bean

import androidx.annotation.Keep

/**
 * 创建绑定码的结果
 */
@Keep
data class ApiDeviceInfoBean(
    var deviceSn: String? = null,
    var bindCode: String? = null,
)
