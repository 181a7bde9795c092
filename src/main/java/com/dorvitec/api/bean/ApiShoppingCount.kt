/*
 * Holds item and recipe counts, read by Gson from the JSON keys itemCount and recipeCount.
 */
package com.dorvitec.api.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiShoppingCount(
    @SerializedName("itemCount")
    val itemCount: Int,
    @SerializedName("recipeCount")
    val recipeCount: Int,
)
