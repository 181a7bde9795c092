/*
 * Routes clicks from a RecipeViewHolder according to a kind fixed at construction. Kinds 0 and 1
 * both open the recipe details. Any other kind treats the argument as the new favorite state,
 * writes it into the bound recipe and reports it with the recipe id. When the holder tracks
 * favorites and the recipe was unfavorited, it also removes the row from a BaseListAdapter.
 */
package solnelia

import com.dorvitec.api.bean.ApiRecipesBean
import app.list.BaseListAdapter
import ui.FragmentUtils

// kind 0: cover click, 1: name click, any other: favorite toggle
class RecipeActionListener(
    private val holder: RecipeViewHolder,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                holder.openDetails()
            }

            1 -> {
                holder.openDetails()
            }

            else -> {
                // The argument must be a Boolean, because the unchecked cast throws on null or on
                // any other type.
                val isFavorite = param as Boolean
                val binding = holder.bean
                if (binding is ApiRecipesBean) {
                    binding.favorite = isFavorite
                }
                val recipe = (binding as? ApiRecipesBean)?.recipeId
                if (recipe != null) {
                    val mode = holder.userTrackMode
                    FragmentUtils.trackFavoriteClick(holder.binding2.favorites, mode, recipe, isFavorite, "cover")
                }
                // Only unfavoriting removes the row, and only for holders whose trackFavorite flag
                // is set.
                if (holder.trackFavorite && !isFavorite) {
                    val adapter = holder.bindingAdapter
                    val baseAdapter =
                        if (adapter is BaseListAdapter) {
                            adapter
                        } else {
                            null
                        }
                    if (baseAdapter != null) {
                        // The position is read at click time, so it reflects moves made since the
                        // row was bound.
                        BaseListAdapter.removeAt(baseAdapter, holder.bindingAdapterPosition, 4)
                    }
                }
            }
        }
    }
}
