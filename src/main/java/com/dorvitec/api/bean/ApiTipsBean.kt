package com.dorvitec.api.bean

import androidx.annotation.Keep

/**
 * 提示文案
 */
@Keep
data class ApiTipsBean(
    var title: String? = null,
    var content: String? = null,
)
