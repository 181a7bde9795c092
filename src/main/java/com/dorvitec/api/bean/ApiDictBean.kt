package com.dorvitec.api.bean

import androidx.annotation.Keep

/**
 * 字典项：dictValue 为任意 JSON（Gson 解析为 LinkedTreeMap / ArrayList 等）
 */
@Keep
data class ApiDictBean(
    var dictKey: String? = null,
    var dictValue: Any? = null,
    var modifyTime: Long = 0L,
)
