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
        // Always a GET with the fixed EMPTY_URL_ID; only path, params, cacheKeyPrefix and tag
        // change per instance.
        return ApiClient.request(
            url = ApiClient.buildUrl(path),
            params = params,
            uniqueId = EMPTY_URL_ID,
            cacheKeyPrefix = cacheKeyPrefix,
            tag = tag,
            useGet = true
        )
    }

    private companion object {
        private const val EMPTY_URL_ID = "EMPTY_URL_ID"
    }
}
