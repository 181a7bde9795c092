/*
 * Loads the cached "app/user/get" response through AppApi.requestOrOffline and parses its content
 * with Gson into ApiUserInfoBean. It yields null when there is no cache row or the row has no
 * content.
 */
package api

import app.core2.AppContext
import com.dorvitec.api.bean.ApiUserInfoBean
import com.dorvitec.module.android.utils.KotleOkHttpCacheTable

/**
 * 读取缓存的用户信息。
 */
internal class CachedUserInfoLambda {
    suspend operator fun invoke(): ApiUserInfoBean? {
        // The cast throws ClassCastException if a non-null result of another type comes back.
        val cache = AppApi.requestOrOffline("app/user/get", null, null, null) as KotleOkHttpCacheTable?
        return if (cache != null) {
            val tempContent = cache.content
            if (tempContent != null) {
                val userInfoContent = if (ApiUserInfoBean::class.java == String::class.java) {
                    tempContent as ApiUserInfoBean
                } else {
                    AppContext.getGson().fromJson<ApiUserInfoBean>(tempContent, UserInfoTypeToken().type)
                }
                userInfoContent
            } else {
                null
            }
        } else {
            null
        }
    }
}
