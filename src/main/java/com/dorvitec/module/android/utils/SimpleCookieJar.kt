package com.dorvitec.module.android.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import app.core2.AppContext
import log.Logger2.serialize
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import app.analytics.util.AppUtils

@Keep
open class SimpleCookieJar : CookieJar {

    /**
     * Cookies per host kept in memory; persisted copies are read back lazily in loadForRequest.
     */
    private val cookieStoreMap: MutableMap<String, CookieStoreBean> = LinkedHashMap()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        //存储最新的接口返回的cookie
        val urlKey = url.host
        val cookieStoreBean = CookieStoreBean()
        cookieStoreBean.url = url.host
        // The host's stored cookies (read back first if only persisted) stay, but for those that a
        // new cookie of the same name, domain and path replaces.
        loadForRequest(url)
        cookieStoreBean.cookies = cookieStoreMap[urlKey]?.cookies.orEmpty()
            .filter { old -> cookies.none { it.name == old.name && it.domain == old.domain && it.path == old.path } } + cookies
        cookieStoreMap[urlKey] = cookieStoreBean
        // Also persisted under the host so cookies outlive the process.
        AppUtils.saveValue(serialize(cookieStoreBean), urlKey)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        //返回可用的cookie用于接口调用
        val urlKey = url.host
        var cookieStoreBean = cookieStoreMap[urlKey]
        // Memory miss: fall back to the stored copy, then cache it so later requests skip parsing.
        if (cookieStoreBean == null) {
            val saveCookieStr: String =
                AppUtils.getStoredValue<String>("", urlKey)
            // A blank stored value means no cookies were saved for this host.
            if (saveCookieStr.isNotBlank()) {
                cookieStoreBean =
                    AppContext.gson.fromJson<CookieStoreBean>(saveCookieStr, object :
                        TypeToken<CookieStoreBean?>() {
                    }.type)
                if (cookieStoreBean != null) {
                    cookieStoreMap[urlKey] = cookieStoreBean
                }
            }
        }
        // Only the unexpired cookies that match the request (domain, path, https) are sent; a new
        // empty list is returned when nothing is stored for the host.
        return cookieStoreBean?.cookies?.filter { it.expiresAt > System.currentTimeMillis() && it.matches(url) } ?: ArrayList()
    }

    @Keep
    class CookieStoreBean {

        @SerializedName("url")
        var url: String? = null

        @SerializedName("cookies")
        var cookies: List<Cookie>? = null
    }
}
