/*
 * Shows recipe results for the keyword passed in the arguments. onSaveState fetches the
 * activity-scoped SearchResultLoader, observes its result, builds the recycler binder with its
 * callbacks and sets the title. initData then gives the loader the keyword and loads. Through
 * RefreshRegistry the fragment receives favorite changes and patches the matching rows.
 */
package com.dorvitec.ui.module.search

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorvitec.api.bean.ApiRecipesBean
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentSearchResultBinding
import decoration.GridSpacingDecoration
import app.util.LazyUtils
import ui.FragmentUtils
import app.lifecycle.FavoritesUpdateListener
import home.ui.HomeRecipeListAdapter
import app.nested.layout.RecyclerViewBinder
import app.mqtt2.RefreshRegistry
import app.searchhistory.SearchResultCallback
import app.searchhistory.SearchResultLoader
import app.searchhistory.SearchResultStateAction
import app.support.TextViewHelper

class SearchResultFragment : BaseBindingFragment<FragmentSearchResultBinding>(), FavoritesUpdateListener {

    /**
     * Assigned in onSaveState. initData and updateFavorites read these lateinit fields, so calling
     * them first throws UninitializedPropertyAccessException.
     */
    lateinit var searchViewModel: SearchResultLoader

    lateinit var pageFragmentMgr: RecyclerViewBinder

    val searchWords: String by LazyUtils.argument("", "DORVITEC_PARAMS_1")

    val is_searchhistory: Boolean by LazyUtils.argument(false, "DORVITEC_PARAMS_2")

    /**
     * For each (recipeId, favorite) pair, only the first row with that id changes. For example,
     * ("r7", true) with r7 at index 2 sets its flag and notifies index 2 with the "favouriteIcon"
     * payload. Every item must be an ApiRecipesBean or the cast throws.
     */
    override fun updateFavorites(favorites: ArrayList<Pair<String, Boolean>>?) {
        favorites ?: return

        for (f in favorites) {
            for (i in 0 until pageFragmentMgr.adapter.items.size) {
                val recordItem = pageFragmentMgr.adapter.items[i] as ApiRecipesBean
                if (recordItem.recipeId != f.first) continue
                recordItem.favorite = f.second
                pageFragmentMgr.adapter.notifyItemChanged(i, "favouriteIcon")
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
        // Scoped to the host activity, so other fragments of that activity get the same loader
        // instance.
        searchViewModel = ViewModelProvider(FragmentUtils.hostActivity(this)).get(SearchResultLoader::class.java)
        searchViewModel._result.observe(this, Observer(SearchResultCallback(this, 0)))

        setActivityTitle(searchWords)
        val adapter = HomeRecipeListAdapter("search", false)
        pageFragmentMgr = app.nested.layout.NestedLayoutRecyclerBinder(mBinding.getBinding().root, searchViewModel, adapter)
        pageFragmentMgr.bindLayoutManager(this)

        mBinding.getBinding().root.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                TextViewHelper.dpToPxInt(24),
                TextViewHelper.dpToPxInt(12)
            )
        )

        pageFragmentMgr.onRefresh = SearchResultStateAction(this, 0)
        pageFragmentMgr.onBindAction = SearchResultCallback(this, 1)
        pageFragmentMgr.onEmpty = SearchResultStateAction(this, 1)
    }

    override fun initData() {
        // An empty keyword, which is the argument default, leaves the list unloaded.
        if (searchWords.isNotEmpty()) {
            searchViewModel.keyword = searchWords

            searchViewModel.load(true)
        }
    }

    companion object
}
