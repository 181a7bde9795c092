/*
 * Requests app/collection/list through AppApi.requestOrOffline, passing the two constructor
 * arguments unchanged. It then parses the returned cache table's content with Gson into
 * ApiCollectionBean objects. A null table or null content gives null rather than an exception.
 */
package api

import app.core2.AppContext
import com.dorvitec.api.bean.ApiCollectionBean
import com.dorvitec.module.android.utils.KotleOkHttpCacheTable

class CollectionListFetcher(
    private val firstArg: String?,
    private val secondArg: String?,
) {
    suspend fun fetch(
    ): List<ApiCollectionBean>? {
        // A null response passes through the nullable cast, but a non-null object of another type
        // throws ClassCastException.
        val table = AppApi.requestOrOffline(
            "app/collection/list",
            null,
            firstArg,
            secondArg) as KotleOkHttpCacheTable?

        val content = table?.content ?: return null

        return AppContext.gson.fromJson<List<ApiCollectionBean>>(
            content,
            CollectionListTypeToken().type,
        )
    }
}
