/*
 * Refreshes the home list from the network. The fetch runs on Dispatchers.Default, and non-article
 * collections become groups. Invalid recipes are pruned, then the result is cached and published
 * with the placeholder flag false. A failure or an empty answer leaves the current list alone.
 */
package home.loader

import androidx.lifecycle.viewModelScope
import api.AppApi
import app.toast.ToastManager
import com.dorvitec.ui.module.home.beans.OneGroupRecipeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.setValueSafe
import log.Logger2

suspend fun cacheLoadCoroutine(viewModel: HomeViewModel){
    val realResult = withContext(Dispatchers.Default) {
        try{
            AppApi.getHomeCollections()
        }catch(e : Exception){
            // viewModelScope runs on the main dispatcher, so the toast is shown there while this
            // block returns null.
            viewModel.viewModelScope.launch { ToastManager.showToastFromText(e.message) }
            null
        }

    }
    if(realResult != null && realResult.isNotEmpty()) {
        val result = java.util.ArrayList<OneGroupRecipeBean>()
// Transform data for adapter
        for (collection in realResult.filterNotNull()) {
            if (!collection.isArticle) {
                result.add(OneGroupRecipeBean(collection.collectionName, collection))
            }
        }


        RecipeCacheLoader.removeInvalidRecipes(result)
      HomeViewModel.cachedCollections = result
        (viewModel.liveData()).setValueSafe(
            false to result
        )
    }else{
        Logger2.logMessage("no real data and dropped.", viewModel.tag)
    }

}
