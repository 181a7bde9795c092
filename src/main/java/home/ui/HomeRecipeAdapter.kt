/*
 * Builds recipe rows from a list in which ApiRecipesBean.Empty entries mark placeholders. The view
 * type picks a placeholder or a recipe holder, and bigLayout picks the large or small variant of
 * each, inflated by reflection. Recipe holders get userTrackMode and have trackFavorite set from
 * highlight. Diffing is switched on only for the HomeRecipeListAdapter subclass, which supplies
 * the diff callback.
 */
package home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.list.DiffListAdapter
import app.ui.holder.ItemViewHolder
import com.dorvitec.api.bean.ApiRecipesBean
import com.dorvitec.dorvitec.databinding.HolderHomeItemPhRecipeBigBinding
import com.dorvitec.dorvitec.databinding.HolderHomeItemPhRecipeBinding
import com.dorvitec.dorvitec.databinding.HolderHomeItemRecipeBigBinding
import com.dorvitec.dorvitec.databinding.HolderHomeItemRecipeBinding
import solnelia.RecipeViewHolder

open class HomeRecipeAdapter(
    @JvmField val userTrackMode: String,
    @JvmField val highlight: Boolean,
    @JvmField val bigLayout: Boolean
) : DiffListAdapter() {

    /**
     * Fixed at true here; if it were false, every position would report type 0 and placeholders
     * would be shown as recipe rows.
     */
    @JvmField
    val enabled: Boolean = true

    override fun getItemViewType(position: Int): Int {
        if (!enabled) {
            return 0
        }
        return when (items[position]) {
            // Empty is matched by equality, so any item equal to it gets type 1 and all other
            // items get type 0.
            ApiRecipesBean.Empty -> 1
            else -> 0
        }
    }

    /**
     * Checks the runtime class, so a plain HomeRecipeAdapter returns false and any
     * HomeRecipeListAdapter returns true.
     */
    override fun usesDiffer(): Boolean = this is HomeRecipeListAdapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when {
            // Any nonzero type, not just 1, takes the placeholder branch; the second
            // ItemViewHolder argument is 1 for the big layout and 2 for the small one.
            viewType != 0 -> {
                if (bigLayout) {
                    val binding = HolderHomeItemPhRecipeBigBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, false) as HolderHomeItemPhRecipeBigBinding
                    ItemViewHolder(binding, 1)
                } else {
                    val binding = HolderHomeItemPhRecipeBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, false) as HolderHomeItemPhRecipeBinding
                    ItemViewHolder(binding, 2)
                }
            }
            else -> {
                // Both bindings are typed as ViewBinding, so one RecipeViewHolder construction
                // serves both sizes.
                val binding: ViewBinding = if (bigLayout) {
                    HolderHomeItemRecipeBigBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, false) as HolderHomeItemRecipeBigBinding
                } else {
                    HolderHomeItemRecipeBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, false) as HolderHomeItemRecipeBinding
                }

                RecipeViewHolder(binding, userTrackMode).apply {
                    trackFavorite = highlight
                }
            }
        }
    }
}
