package com.dorvitec.api.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 首页合集，recipes 可在本地按已知设备型号过滤
 */
@Keep
data class ApiCollectionBean(
    var collectionId: String? = null,
    var collectionName: String? = null,
    var isArticle: Boolean = false,
    var recipes: MutableList<ApiRecipesBean>? = null,
) : Serializable
