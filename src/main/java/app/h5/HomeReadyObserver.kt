/*
 * Hides the main progress bar whenever the observed value changes and starts loading the recipe
 * cache.
 */
package app.h5

import androidx.lifecycle.Observer
import app.core2.AppContext
import app.support.hide
import com.dorvitec.ui.module.main.MainFragment
import log.Logger2
import home.loader.HomeViewModel
import kotlinx.coroutines.launch

class HomeReadyObserver : Observer<Any?> {

    override fun onChanged(t: Any?) {
        val res = (t as Boolean)

        // 隐藏进度条
        MainFragment.progressBar?.hide()

        Logger2.log("init ui home")
        // Launched in the app scope, so onChanged returns without waiting for the load.
        AppContext.getScope().launch {
            HomeViewModel.recipeCacheLoader.loadAndStoreCache()
        }
    }
}
