/*
 * List view model that loads one page of recipes from AppApi, choosing the endpoint by type. Type
 * 2 fetches collection recipes filtered by query, and type 3 fetches favourite recipes. Set type,
 * query and includePreRelease before a load runs, because loadPage reads them on every call.
 */
package secondary

import api.AppApi
import com.dorvitec.api.bean.ApiRecipesBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean
import app.list.viewmodel.ListViewModel

class PageLoader : ListViewModel() {
    // 只支持类型 2 和 3，其他值抛出异常
    var type: Int = 0
    var includePreRelease = false
    var query = ""

    override suspend fun loadPage(page: Int, pageSize: Int): Any? {
        return when (type) {
            2 -> {
                val pageBean: DorvitecApiBean.PageBean<ApiRecipesBean?> =
                    AppApi.getCollectionRecipes(page, pageSize, query)
                // Only when the flag is set, every record in the page is marked pre-release; a
                // null records list counts as empty.
                if (includePreRelease) {
                    for (r in pageBean.records ?: emptyList()) {
                        (r as ApiRecipesBean).isPreRelease = includePreRelease
                    }
                }
                pageBean
            }
            3 -> {
                AppApi.favoriteRecipePage(page, pageSize)
            }
            else -> {
                throw IllegalArgumentException("type not found")
            }
        }
    }
}
