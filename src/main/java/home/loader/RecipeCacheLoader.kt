/*
 * Reads the cached home collections from the database, keeps only non-article collections as
 * groups, and prunes them with removeInvalidRecipes, which cacheLoadCoroutine also uses.
 * loadAndStoreCache stores that result in HomeViewModel.cachedCollections. Pruning walks both
 * lists from the end, so removeAt never shifts an index still to be visited.
 */
package home.loader

import api.AppApi
import app.core2.DebugFlags
import app.device.DeviceModelRegistry
import com.dorvitec.api.bean.ApiCollectionBean
import com.dorvitec.ui.module.home.beans.OneGroupRecipeBean
import log.Logger2

class RecipeCacheLoader {
        suspend fun loadCachedCollections(): ArrayList<OneGroupRecipeBean> {
            val result = ArrayList<OneGroupRecipeBean>()
            try {
            // Get data from database.
                Logger2.logMessage("home load cache data from db....")
                val objects : MutableList<ApiCollectionBean>? = AppApi.getCollectionListCached()?.filterNotNull()?.toMutableList()
                if (objects != null) {
                    // Transform data for adapter
                    for (collection in objects) {
                        if (!collection.isArticle) {
                            result.add(OneGroupRecipeBean(collection.collectionName, collection))
                        }
                    }
                }
            } catch (throwable: Throwable) {
                if (DebugFlags.isDebug || DebugFlags.isVerbose) {
                    throwable.printStackTrace()
                }
            }
            Logger2.logMessage("home load cache data from db....end")
            removeInvalidRecipes(result)
            return result
        }

        suspend fun loadAndStoreCache() {

            HomeViewModel.cachedCollections = loadCachedCollections()
        }


    companion object {
/**
 * Drops recipes none of whose device models is known, then groups left without recipes.
 */
fun removeInvalidRecipes(gropList: MutableList<*>) {
    var gi = gropList.size
    while (gi > 0) {
        val group = gropList[--gi] as? OneGroupRecipeBean ?: continue

        // Start check collection;
        var rcp = group.collectionBean.recipes
        if (rcp != null) {
            var ri = rcp.size
            while (ri > 0) {
                val recipe = rcp[--ri]

                // A recipe with null deviceModels is kept. One with a list is kept only if
                // DeviceModelRegistry finds some model in it, so an empty list removes it.
                if (recipe.deviceModels != null) {
                    // Use deviceModels to check
                    val hasValidDeviceId = recipe.deviceModels?.firstOrNull {
                        DeviceModelRegistry.findModel(it) != null
                    } != null
                    if (!hasValidDeviceId) {
                        rcp.removeAt(ri)
                    }
                }
            }
        }

        // Remove empty collection;
        rcp = group.collectionBean.recipes
        // Groups whose recipes are null or now empty are removed; elements that are not
        // OneGroupRecipeBean were skipped above and stay.
        if (rcp == null || rcp.isEmpty()) {
            gropList.removeAt(gi)
        }
    }
    }}
}
