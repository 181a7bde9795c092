/*
 * Looks up a stored response through ApiClient.findCache for this path and these params. The
 * prefix is passed as lang and the tag as region, under a fixed urlId, with parameter matching
 * enabled.
 */
package api

import app.network.ApiClient
import java.util.HashMap

/**
 * 通用接口请求。
 */
internal class CachedRequestLambda(
    private val path: String,
    private val params: HashMap<String, Any?>,
    private val cacheKeyPrefix: String,
    private val tag: String,
) {
    suspend operator fun invoke(): Any? {
        return ApiClient.findCache(
            url = ApiClient.buildUrl(path),
            params = params,
            urlId = EMPTY_URL_ID,
            lang = cacheKeyPrefix,
            region = tag,
            matchParams = true
        )
    }

    private companion object {
        private const val EMPTY_URL_ID = "EMPTY_URL_ID"
    }
}
