/*
 * Requests app/recipe/detail through AppApi.requestOrOffline, forwarding the optional parameter
 * map and two arguments. It then parses the returned cache table's content into a single
 * ApiRecipeDetailsBean. A null table or null content returns null. Any Gson parsing exception
 * propagates to the caller, since nothing here catches it.
 */
package api

import app.core2.AppContext
import com.dorvitec.api.bean.ApiRecipeDetailsBean
import com.dorvitec.module.android.utils.KotleOkHttpCacheTable

class RecipeDetailFetcher(
    private val paramsMap: HashMap<String, Any>?,
    private val firstArg: String?,
    private val secondArg: String?,
) {
    suspend fun fetch(
    ): ApiRecipeDetailsBean? {
        val table = AppApi.requestOrOffline(
            "app/recipe/detail",
            paramsMap,
            firstArg,
            secondArg) as KotleOkHttpCacheTable?

        val content = table?.content ?: return null

        return AppContext.gson.fromJson<ApiRecipeDetailsBean>(
            content,
            RecipeDetailsTypeToken().type,
        )
    }
}
