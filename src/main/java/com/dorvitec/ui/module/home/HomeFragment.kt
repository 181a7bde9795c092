/*
 * Shows the home list held in HomeViewModel's LiveData as a pair of a flag and an item list, and
 * keeps recipe favorite states in sync through RefreshRegistry. The first onResume of each
 * instance wires the search click and the list observer. When HomeViewModel.needRefresh is set, it
 * fills the LiveData from a one-shot static cache or from placeholders; otherwise it runs a
 * coroutine in the view model's scope. It then starts a delayed refresh tied to this fragment's
 * lifecycle, and updateFavorites patches favorite flags in place before republishing the list.
 */
package com.dorvitec.ui.module.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentHomeBinding
import com.dorvitec.ui.module.home.beans.OneGroupRecipeBean
import app.debug.DebugLogger
import app.lifecycle.FavoritesUpdateListener
import app.core2.DebugFlags
import home.loader.CacheResultCoroutine
import home.loader.HomeDelayedRefreshCoroutine
import home.loader.HomeFragmentLambda
import home.loader.HomeListSetupLambda
import home.loader.HomeViewModel
import kotlinx.coroutines.launch
import livedata.LiveDataUtils
import log.Logger2
import app.logging.FileLog
import app.logging.LogConfig
import app.h5.ObserverAdapter
import app.mqtt2.RefreshRegistry
import app.support.TextViewHelper
import delegates.ViewModelDelegate

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>(), FavoritesUpdateListener {

    val homeViewModel: HomeViewModel by ViewModelDelegate(HomeViewModel::class.java, null)
    val lazyInitializer = lazy(HomeListSetupLambda(this, 1))
    /**
     * Set on the first onResume and never reset in this class, so the setup in onResume runs once
     * per fragment instance even though onResume fires on every return to the foreground.
     */
    var dataRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as a FavoritesUpdateListener, so code elsewhere can push changed
        // favorite states into updateFavorites.
        RefreshRegistry.addListener(this)
    }

    override fun onResume() {
        super.onResume()

        if (dataRequested) {
            return
        }
        dataRequested = true
        val searchTxt = binding.textOption
        TextViewHelper.setOnClickAction(searchTxt, null, HomeFragmentLambda(this, 0))
        homeViewModel.liveData.observe(
            viewLifecycleOwner,
            ObserverAdapter(HomeFragmentLambda(this, 1))
        )

        val viewModel = homeViewModel
        if (HomeViewModel.needRefresh) {
            logThread("home getMemoryCacheInfo OrPlaceHolder", Thread.currentThread())
            // The static cache is read and then cleared at once, so a single fragment consumes it.
            // A later pass falls back to placeholders unless something fills the cache again.
            val cacheCOllection = HomeViewModel.cachedCollections
            HomeViewModel.cachedCollections = null
            // A null cache and an empty cache both take the placeholder branch. A non-empty cache
            // is posted with false as the pair's first value; placeholders are posted with true.
            if (!cacheCOllection.isNullOrEmpty()) {
                logThread(
                    "home getMemoryCacheInfo OrPlaceHolder with cache List",
                    Thread.currentThread()
                )
                LiveDataUtils.update(viewModel.liveData, false to cacheCOllection)
            } else {
                logThread(
                    "home getMemoryCacheInfo OrPlaceHolder with place holder",
                    Thread.currentThread()
                )
                LiveDataUtils.update(viewModel.liveData, true to HomeViewModel.placeholderList())
            }
            // Clearing the flag sends later instances down the coroutine path instead.
            HomeViewModel.needRefresh = false
        } else {
            // Launched in the view model's scope, so the coroutine keeps running if this fragment
            // is destroyed before it finishes.
            viewModel.viewModelScope.launch(block = CacheResultCoroutine(viewModel, null))
        }
        // lifecycleScope cancels this coroutine when the fragment is destroyed.
        lifecycleScope.launch(block = HomeDelayedRefreshCoroutine(this, null))
    }

    // Debug trace of a message together with the thread it was logged from
    private fun logThread(msg: String, thread: Thread) {
        if (DebugFlags.logEnabled || DebugFlags.traceEnabled) {
            DebugLogger.log("$msg ($thread)")
        }
        if (FileLog.isEnabled()) {
            val fileLog: FileLog = LogConfig.fileLog
            val line = "$msg ($thread)"
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val refresher = binding.root.refresher
        refresher.initEarlyAsSmooth(binding.root, binding.progressIndicator, true)
        refresher.onRefreshAction = HomeListSetupLambda(this, 0)
    }

    /**
     * Example: collections [("r1", true)] sets favorite to true on every recipe with id r1 inside
     * any OneGroupRecipeBean, and other item types are skipped. Returns without change when the
     * LiveData holds no value. The copy taken first holds the same bean objects, so it shows the
     * in-place edits. Posting it gives observers a new list instance, even when collections is
     * null.
     */
    override fun updateFavorites(collections: ArrayList<Pair<String, Boolean>>?) {
        val viewModel = homeViewModel
        val collectionListValue = viewModel.liveData.value
        val collectionList = collectionListValue?.second ?: return
        val oldList = collectionList.toMutableList()
        collections?.forEach { collection ->
            val collectionId = collection.component1()
            val isMyCollection = collection.component2()
            collectionList.forEach {
                if (it is OneGroupRecipeBean) {
                    it.collectionBean?.recipes?.forEach { bean ->
                        if (bean.recipeId == collectionId) {
                            bean.favorite = isMyCollection
                            Logger2.log("updateMyFavorites...${bean.recipeId} ${bean.recipeName} $isMyCollection", viewModel.tag)
                        }
                    }
                }
            }
        }
        LiveDataUtils.update(viewModel.liveData, false to oldList)
    }

}
