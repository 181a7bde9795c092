/*
 * Shows one recipe card in either the normal or the big layout, with both wrapped in one delegate
 * binding so the cover, favorite and text views are reached the same way. The constructor sends
 * cover and title clicks to openDetails and favorite toggles to the favorite path, all through
 * RecipeActionListener, which reads trackFavorite, userTrackMode and binding2 back from this
 * holder. bindBean fills the favorite state, the cover image, the name and the unpublished
 * markers. A payload bind can refresh just the favorite icon.
 */
package solnelia

import com.dorvitec.dorvitec.R
import android.view.View
import app.media2.AppUtils
import app.media2.MediaHelper
import androidx.viewbinding.ViewBinding
import com.dorvitec.api.bean.ApiRecipesBean
import com.dorvitec.dorvitec.databinding.HolderHomeItemRecipeBigBinding
import com.dorvitec.dorvitec.databinding.HolderHomeItemRecipeBinding
import com.dorvitec.ui.module.home.vh.HolderHomeItemRecipeDelegateBinding
import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment
import app.util.AndroidUtils
import ui.FragmentUtils
import ui.holder.BindingViewHolder
import app.support.TextViewHelper

class RecipeViewHolder(
    binding: ViewBinding,
    val userTrackMode: String,
) : BindingViewHolder<ApiRecipesBean>(binding) {
    /**
     * Defaults to false. When true, unfavoriting a recipe removes its row from the list.
     */
    var trackFavorite: Boolean = false

    /**
     * Exactly one of recipeBinding or bigRecipeBinding gets set. Any other ViewBinding type leaves
     * both null, and the !! accesses in init and bindBean then throw a NullPointerException.
     */
    val binding2: HolderHomeItemRecipeDelegateBinding = HolderHomeItemRecipeDelegateBinding().apply {
        when (binding) {
            is HolderHomeItemRecipeBinding -> recipeBinding = binding
            is HolderHomeItemRecipeBigBinding -> bigRecipeBinding = binding
        }
    }

    init {
        TextViewHelper.setOnClickAction(
            binding2.coverImage,
            null,
            RecipeActionListener(this, 0)
        )
        TextViewHelper.setOnClickAction(
            if (binding2.recipeBinding != null) binding2.recipeBinding!!.titleText
            else binding2.bigRecipeBinding!!.titleText, null, RecipeActionListener(this, 1)
        )
        binding2.favorites.onFavoriteListener = (
            RecipeActionListener(
                this,
                2
            )
        )
    }

    override fun bindBean(bean: ApiRecipesBean) {
        super.bindBean(bean)
        binding2.run {
            favorites.setFavorite(bean.recipeId, bean.isFavorite)
            AndroidUtils.loadImageWithResource(
                coverImage, MediaHelper.appendSizeSuffix(bean.coverImgUrl, "566x0"),
                placeHolderResId = R.drawable.ic_loading_recipe_icon
            )
            val nBinding = if (recipeBinding != null) {
                recipeBinding?.titleText
            } else {
                bigRecipeBinding?.titleText
            }
            nBinding!!.text = bean.recipeName
            // An invalid recipe shows the divider and subtitle, and openDetails refuses to open
            // it.
            val unpublished = bean.isInvalidFlag

            val b1 = if (recipeBinding != null) {
                recipeBinding?.divider
            } else {
                bigRecipeBinding?.divider
            }
            // Visibility is set in both directions on every bind, so a recycled holder does not
            // keep the markers from an earlier recipe.
            b1!!.visibility = (if (unpublished) View.VISIBLE else View.GONE)
            val f = if (recipeBinding != null) {
                recipeBinding?.subtitleText
            } else {
                bigRecipeBinding?.subtitleText
            }
            f!!.visibility = (if (unpublished) View.VISIBLE else View.GONE)
        }
    }

    override fun bindBeanWithPayloads(bean: ApiRecipesBean, payloads: MutableList<Any>) {
        super.bindBeanWithPayloads(bean, payloads)
        // Only the first payload is checked, and any payload other than "favouriteIcon" leaves the
        // views unchanged.
        if (payloads.isNotEmpty()) {
            val payload = payloads[0].toString()
            when (payload) {
                "favouriteIcon" -> binding2.favorites.setFavorite(
                    bean.recipeId,
                    bean.isFavorite
                )
            }
        }
    }

    fun openDetails() {
        val bean = bean
        if (bean is ApiRecipesBean) {
            // Returning here also skips the click tracking for invalid recipes.
            if (bean.isInvalidFlag) return
            val recipeId = bean.recipeId
            FragmentUtils.trackRecipeClick(
                binding2.coverImage,
                userTrackMode,
                recipeId
            )
            val holder = RecipeDetailsFragment.sHolder
            val context = itemView.context
            val mode = userTrackMode
            holder.openRecipeDetails(context, recipeId, mode)
        }
    }
}
