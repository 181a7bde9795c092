/*
 * Fetches app/dict/list through AppApi.requestOrOffline with the two constructor arguments. It
 * parses the cache table's content into ApiDictBean objects with Gson. The result is null when the
 * table or its content is null, and Gson errors propagate to the caller.
 */
package api

import app.core2.AppContext
import com.dorvitec.api.bean.ApiDictBean
import com.dorvitec.module.android.utils.KotleOkHttpCacheTable

class DictListFetcher(private val firstArg: String?, private val secondArg: String?) {
    suspend fun fetch(): List<ApiDictBean>? {
        val table = AppApi.requestOrOffline(
            "app/dict/list",
            null,
            firstArg,
            secondArg) as KotleOkHttpCacheTable?

        val content = table?.content ?: return null

        return AppContext.gson.fromJson<List<ApiDictBean>>(
            content,
            DictListFetchTypeToken().type,
        )
    }
}
