/*
 * Data holders that Gson fills from shopping-related JSON, nested under one outer class. A Recipe
 * or a Category carries a nullable list of Ingredient, and each Ingredient may carry a list of
 * QualityValuesDTO amounts. SerializedName fixes the JSON keys, and Keep stops code shrinking from
 * removing or renaming these classes. The few var fields, such as recipeCount and the checked
 * flags, can be changed in place after parsing.
 */
package com.dorvitec.api.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The outer class has no members of its own and only groups the nested types.
 */
class ApiShoppingData {
    /**
     * 菜谱
     */
    @Keep
    data class Recipe(

        @SerializedName("coverImgUrl")
        val coverImgUrl: String,
        @SerializedName("recipeCount")
        var recipeCount: Int,
        @SerializedName("recipeId")
        val recipeId: Long,
        @SerializedName("recipeName")
        val recipeName: String,
        @SerializedName("ingredientQualities")
        val ingredientList: List<Ingredient>? //菜谱的原本材料
    )

    /**
     * 按食材类别分组的食材
     */
    @Keep
    data class Category(

        @SerializedName("ingredientCategory")
        val ingredientCategory: String,
        @SerializedName("ingredientQualities")
        val ingredientList: List<Ingredient>?
    )

    /**
     * Nullable fields may be missing from the JSON, so check them before use.
     */
    @Keep
    data class Ingredient(
        // 食材类型(如肉类，菜类)
        @SerializedName("ingredientCategory")
        val ingredientCategory: String,

        /**
         * 食材id
         */
        @SerializedName("ingredientId")
        val ingredientId: Long?,

        // 食材名字
        @SerializedName("ingredientName")
        val ingredientName: String,

        /**
         * 质量的备注
         */
        @SerializedName("qualityNote")
        val qualityNote: String?,

        @SerializedName("qualityValues")
        val qualityValues: List<QualityValuesDTO>?,

        /**
         * 是否选中
         */
        @SerializedName("checked")
        var checked: Boolean,

        /**
         * 是否固定用量
         */
        @SerializedName("qualityFixed")
        val qualityFixed: Boolean,

        @SerializedName("shoppingListItemIds")
        val shoppingListItemIds: List<Long>?,

        @SerializedName("shoppingListItemId")
        val shoppingListItemId: Long?
    )

    /**
     * Unlike Ingredient, the id and quantity here are strings, and the checked flag is read from
     * the key isChecked.
     */
    @Keep
    data class CustomIngredient(
        @SerializedName("ingredientName")
        val ingredientName: String,
        @SerializedName("ingredientId")
        val ingredientId: String,
        @SerializedName("quantity")
        val quantity: String,
        @SerializedName("isChecked")
        var isChecked: Boolean
    )

    /**
     * Both fields default to null, so Kotlin also generates a no-argument constructor for this
     * class.
     */
    @Keep
    data class QualityValuesDTO(
        @SerializedName("unit")
        var unit: String? = null,
        @SerializedName("value")
        var value: String? = null
    )
}
