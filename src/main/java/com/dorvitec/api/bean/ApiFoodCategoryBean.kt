package com.dorvitec.api.bean

import androidx.annotation.Keep

/**
 * 食材分类
 */
@Keep
data class ApiFoodCategoryBean(
    var categoryId: String? = null,
    var categoryName: String? = null,
)
