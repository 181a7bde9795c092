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
    /** The user's favourites collection; null counts as not. */
    var isFavorite: Boolean? = null,
    /** Set by the client when the collection holds recipes not released yet. */
    var isPreRelease: Boolean = false,
) : Serializable
