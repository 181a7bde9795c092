/*
 * Wraps whichever of two item bindings is set, normal or big, and gives the favorite icon, the
 * cover image and the root view from it.
 */
package com.dorvitec.ui.module.home.vh

import androidx.viewbinding.ViewBinding

import android.view.View

import com.google.android.material.imageview.ShapeableImageView
import com.dorvitec.dorvitec.databinding.HolderHomeItemRecipeBigBinding
import com.dorvitec.dorvitec.databinding.HolderHomeItemRecipeBinding
import com.dorvitec.ui.view.FavoritesImageView

class HolderHomeItemRecipeDelegateBinding: ViewBinding {
    @JvmField
    var recipeBinding: HolderHomeItemRecipeBinding? = null
    @JvmField
    var bigRecipeBinding: HolderHomeItemRecipeBigBinding? = null

    /**
     * Each getter reads recipeBinding when it is set and otherwise bigRecipeBinding. If both are
     * null it throws, so one of them must be assigned before any getter or getRoot is called.
     */
    val favorites: FavoritesImageView
        get() = recipeBinding?.favoriteView ?: bigRecipeBinding!!.favoriteView

    val coverImage: ShapeableImageView
        get() = recipeBinding?.imageView ?: bigRecipeBinding!!.imageView

    override fun getRoot(): View =
        recipeBinding?.root ?: bigRecipeBinding!!.root
}
