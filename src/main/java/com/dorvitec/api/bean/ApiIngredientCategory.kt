/*
 * Carries a label name and code, each null when its JSON key is absent.
 */
package com.dorvitec.api.bean

import com.google.gson.annotations.SerializedName

data class ApiIngredientCategory(
    @SerializedName("labelName")
    val labelName: String? = null,
    @SerializedName("labelCode")
    val labelCode: String? = null,
)
