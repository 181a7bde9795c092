package com.dorvitec.ui.view

import android.content.Context
import android.util.AttributeSet
import com.dorvitec.dorvitec.R

/**
 * Favorites view with its own like and unlike icons.
 */
class RecipeDetailFavoritesImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FavoritesImageView(context, attrs) {

    /**
     * Override fields are set after the base constructor runs, so these icons apply from the first
     * setFavorite call after construction.
     */
    override var likeImageRes: Int = R.drawable.ic_favorite_red

    override var unLikeImageRes: Int = R.drawable.ic_favorite_white

}
