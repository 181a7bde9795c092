/*
 * Stores one POST response in the HTTP cache table: save() copies the constructor values into a
 * new KotleOkHttpCacheTable row, with the URL passed through ApiClient.normalizeUrl and empty
 * headers, then passes the row to ApiClient.saveToCache.
 */
package app.network

import app.core2.DebugFlags
import com.dorvitec.module.android.utils.KotleOkHttpCacheTable

internal class CacheSaveCoroutine(
    private val owner: ApiClient,
    private val cacheable: Boolean,
    private val url: String,
    private val params: String,
    private val content: String,
    private val region: String,
    private val lang: String,
    private val urlId: String? = null,
) {
    suspend fun save(): String? {
        try {
            val cache = KotleOkHttpCacheTable().apply {
                this.url = ApiClient.normalizeUrl(this@CacheSaveCoroutine.url)
                this.params = this@CacheSaveCoroutine.params
                content = this@CacheSaveCoroutine.content
                heads = ""
                region = this@CacheSaveCoroutine.region
                lang = this@CacheSaveCoroutine.lang
                method = "post"
                // urlId is assigned only when non-null, so a null argument keeps the row's own
                // default.
                this@CacheSaveCoroutine.urlId?.let { urlId = it }
            }
            ApiClient.saveToCache(cache, cacheable)
            return "成功缓存（$url）："
        } catch (ex: Throwable) {
            if (DebugFlags.enabled || DebugFlags.traceEnabled) ex.printStackTrace()
        }
        // Any Throwable from building or saving the row ends up here as a null result.
        return null
    }
}
