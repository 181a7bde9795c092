/*
 * Lists recipes for the category named in its arguments, with type 3 switching to collection
 * behaviour. onSaveState configures the activity-scoped PageLoader with query, type and
 * pre-release flag. It also builds the adapter and NestedLayoutRecyclerBinder, wires the refresh,
 * bind and empty callbacks and sets the title. onPreShow then fills placeholder rows and starts
 * the first load. Favorite changes arrive through RefreshRegistry into updateFavorites, and
 * updateEmptyView swaps in the empty state.
 */
package com.dorvitec.ui.module.second

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dorvitec.api.bean.ApiRecipesBean
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentSearchResultBinding
import decoration.GridSpacingDecoration
import app.util.LazyUtils
import ui.FragmentUtils
import app.lifecycle.FavoritesUpdateListener
import home.ui.HomeRecipeListAdapter
import app.nested.layout.RecyclerViewBinder
import app.mqtt2.RefreshRegistry
import secondary.PageLoader
import secondary.ScrollRefreshListener
import secondary.SecondaryFragmentStateAction
import secondary.SecondaryFragmentStateListener
import app.support.TextViewHelper

class SecondaryFragment : BaseBindingFragment<FragmentSearchResultBinding>(),
    FavoritesUpdateListener {

    /**
     * Both lateinit fields are set in onSaveState. onPreShow and updateFavorites throw
     * UninitializedPropertyAccessException if they run before it.
     */
    lateinit var pageFragmentMgr: RecyclerViewBinder

    lateinit var viewModel: PageLoader

    val categoryId: String by LazyUtils.argument("", "DORVITEC_PARAMS_1")

    val categoryTitle: String by LazyUtils.argument("", "DORVITEC_PARAMS_2")

    /**
     * Defaults to 0 when absent; only the value 3 changes behaviour in this class.
     */
    val type: Int by LazyUtils.argument(0, "DORVITEC_PARAMS_3")

    override fun onPreShow() {
        // Placeholder items shown until the first page arrives
        val skeleton = ArrayList<ApiRecipesBean>()
        for (i in 0 until 6) skeleton.add(ApiRecipesBean.Empty)

        TextViewHelper.hide(mBinding.getBinding().retryBtn)

        pageFragmentMgr.adapter.also { adapter ->
            adapter.summitPending = true
            adapter.setItems(skeleton, true)
        }
        viewModel.load(true)
    }

    /**
     * Shows only the empty image and text. The retry button, progress bar and recycler view are hidden.
     */
    fun updateEmptyView() {
        when {
            // Type 3 gets the collection tip and image. Any other value, including the default 0,
            // gets the generic no-recipes text and image.
            type == 3 -> {
                mBinding.getBinding().titleText.text = TextViewHelper.getStringRes(R.string.dorvitec_collection_emptytip_title)
                mBinding.getBinding().backImage.setImageResource(R.drawable.ic_no_collection)
            }

            else -> {
                mBinding.getBinding().titleText.text = TextViewHelper.getStringRes(R.string.no_recipes_available)
                mBinding.getBinding().backImage.setImageResource(R.drawable.ic_list_empty_2)
            }
        }

        TextViewHelper.hide(mBinding.getBinding().retryBtn)
        TextViewHelper.show(mBinding.getBinding().backImage)
        TextViewHelper.show(mBinding.getBinding().titleText)
        TextViewHelper.hide(mBinding.getBinding().progressBar)

        TextViewHelper.hide(mBinding.getBinding().root.recyclerView)
    }


    override fun updateFavorites(favorites: ArrayList<Pair<String, Boolean>>?) {
        favorites ?: return

        // Scans the rows for each entry and stops at the first id match. For type 3, an unfavorite
        // removes the row: with rows [a, b, c] and ("b", false), b leaves index 1, c moves up to
        // index 1 and notifyItemRemoved(1) fires. The break matters because the range 0 until size
        // is fixed when the loop starts, so going on after a removal would index past the end. All
        // other cases only notify with the "favouriteIcon" payload.
        favorites.forEach { entry ->
            for (i in 0 until pageFragmentMgr.adapter.items.size) {
                val recordItem = pageFragmentMgr.adapter.items[i] as ApiRecipesBean
                if (recordItem.recipeId != entry.first) continue

                recordItem.favorite = entry.second
                // Unfavorited recipes leave the collection list
                if (type == 3 && entry.second == false) {
                    pageFragmentMgr.adapter.items.removeAt(i)
                    pageFragmentMgr.adapter.notifyItemRemoved(i)
                } else {
                    pageFragmentMgr.adapter.notifyItemChanged(i, "favouriteIcon")
                }
                break
            }
        }
    }

    override fun hasLoadingView(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RefreshRegistry.addListener(this)
    }

    override fun onSaveState(bundle: Bundle?) {
        viewModel = ViewModelProvider(FragmentUtils.hostActivity(this)).get(PageLoader::class.java)
        // Read straight from the arguments rather than through LazyUtils; missing arguments or a
        // missing key give false.
        viewModel.includePreRelease =
            (arguments?.getBoolean("isPreRelease") ?: false)
        viewModel.query = categoryId
        viewModel.type = type

        // True only for type 3 and passed as the adapter's second flag.
        val isPc = (type == 3)
        val adapter =
            HomeRecipeListAdapter(
                "collection",
                isPc
            )

        val onScrollListener = ScrollRefreshListener(this, 0)
        // Adds the listener only when no equal one is already in the adapter's list.
        if (!adapter.listeners.value.contains(onScrollListener)) adapter.listeners.value.add(onScrollListener)
        pageFragmentMgr = app.nested.layout.NestedLayoutRecyclerBinder(mBinding.getBinding().root, viewModel, adapter)
        pageFragmentMgr.bindLayoutManager(this)

        mBinding.getBinding().root.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                TextViewHelper.dpToPxInt(24),
                TextViewHelper.dpToPxInt(12)
            )
        )

        pageFragmentMgr.onRefresh = SecondaryFragmentStateAction(this, 0)
        pageFragmentMgr.onBindAction = SecondaryFragmentStateListener(this, 0)
        pageFragmentMgr.onEmpty = SecondaryFragmentStateAction(this, 1)
        setActivityTitle(categoryTitle)
    }

    companion object {
        /** The opener the home rows hold. */
        val factory get() = this

        /**
         * Opens a recipe list page of [type] for the collection [categoryId] titled [title];
         * [preRelease] also lists recipes not released yet.
         */
        fun openSecondaryFragment(context: android.content.Context, type: Int, categoryId: String?, title: String?, preRelease: Boolean) =
            app.navigation.Router.openSecondaryFragment(context, type, categoryId, title, preRelease)
    }
}
