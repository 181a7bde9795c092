/*
 * Sends signed JSON POST requests and turns the server's answer into raw text, a parsed bean or an
 * exception. Each call builds its request with buildRequest, which signs the exact body text
 * through signHeaders. It then runs the request on the IO dispatcher in execute and checks the
 * returned code in checkCode. Inside the OkHttp chain, ResponseCodeInterceptor turns codes 401 and
 * 402 into exceptions so that outer interceptors see them first. timestampOffset is shared by all
 * requests, shifting each signed timestamp. Successful data can be stored in a LitePal table and
 * looked up again with findCache.
 */
package app.network

import android.os.Build
import app.analytics.util.AppUtils
import app.core.LanguageUtil
import app.core.SearchHistoryStore
import app.core2.AppContext
import app.core2.DebugFlags
import app.mqtt2.AppSettings
import app.mqtt2.SessionManager2
import region.CountryRules
import com.dorvitec.module.android.utils.KotleOkHttpCacheTable
import com.dorvitec.module.android.utils.ParamsStrRequestBody
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiError
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiUpUriBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import com.dorvitec.ui.common.fragment.SetProxyFragment
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink
import org.json.JSONObject
import org.litepal.LitePal

/**
 * 接口请求客户端：所有请求都是 POST JSON，发到当前环境的 baseUrl（开启自定义地址时用
 * env_custom_base_url）。请求头带签名、token、语言和地区；返回的 code 不为 "0" 时抛出
 * [DorvitecApiError]，token 失效抛出 [DorvitecTokenExpiredException]。
 */
open class ApiClient {

    /** 服务器时间与本机时间之差（毫秒），由时间戳校正回调写入 */
    @Volatile
    var timestampOffset: Long = 0L

    /** 带重试、日志拦截器的客户端，拦截器由 DebugFlags.tokenExpiredHandler 加入 */
    val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        // The handler may add its own interceptors here, before ResponseCodeInterceptor. OkHttp
        // runs application interceptors in the order they were added, so these become the outer
        // ones and receive the exceptions thrown by ResponseCodeInterceptor.
        DebugFlags.tokenExpiredHandler?.invoke(builder)
        // The proxy debug page's setting, read as the client is built (the page restarts the app).
        if (SetProxyFragment.proxyEnable) builder.proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(SetProxyFragment.proxyAddress, SetProxyFragment.proxyPort)))
        // Added last, so this is the innermost application interceptor and sees each raw response
        // first.
        builder.addInterceptor(ResponseCodeInterceptor(this))
        builder.build()
    }

    /** 设备描述：厂商与型号 */
    fun deviceInfo(): String = Build.MANUFACTURER + " " + Build.MODEL

    /** 文件上传 */
    val service: UploadService by lazy { UploadService(this) }

    /**
     * 签名请求头。sign 为 HMAC-SHA256(appKey, appId + timestamp + nonce + body) 的十六进制。
     */
    fun signHeaders(body: String, h5ctrl: String?): Map<String?, String?> {
        val appId = AppSettings.currentEnv.appId ?: ""
        val appKey = AppSettings.currentEnv.appKey ?: ""
        // The local clock shifted by the server offset. For example, a local time of 9_000 with an
        // offset of 1_000 is sent as "10000".
        val timestamp = (System.currentTimeMillis() + timestampOffset).toString()
        // A random UUID without dashes, giving 32 hex characters, so two requests in the same
        // millisecond still sign differently.
        val nonce = UUID.randomUUID().toString().replace("-", "")
        val headers = LinkedHashMap<String?, String?>()
        headers["appId"] = appId
        headers["timestamp"] = timestamp
        headers["nonce"] = nonce
        // The signature covers the body string exactly as it is sent, so callers must pass the
        // same text that goes into the request body.
        headers["sign"] = hmacSha256(appKey, appId + timestamp + nonce + body)
        headers["lang"] = LanguageUtil.getLanguageCode()
        headers["region"] = CountryRules.getRegion(CountryRules.getDefaultRegion())
        val token = SessionManager2.getToken()
        // A null or blank token sends no Auth-Token header at all, rather than an empty one.
        if (!token.isNullOrBlank()) {
            headers["Auth-Token"] = token
        }
        if (h5ctrl != null) {
            headers[HEADER_H5CTRL] = h5ctrl
        }
        return headers
    }

    private fun buildRequest(url: String, body: String, h5ctrl: String?, checkTokenExpired: Boolean = true): Request {
        // 不检查 token 失效只记在请求的 tag 上，不作为请求头发出
        val builder = Request.Builder().url(url).post(JsonBody(body)).tag(NoTokenCheck::class.java, if (checkTokenExpired) null else NoTokenCheck)
        // Request.Builder.header replaces any earlier value of the same name; null keys and values
        // are skipped.
        for ((k, v) in signHeaders(body, h5ctrl)) {
            if (k != null && v != null) builder.header(k, v)
        }
        return builder.build()
    }

    /**
     * 发出请求并返回原始响应文本；code 不为 "0" 时抛出。cache 为 true 时把 data 存入本地缓存
     * （键为 url、urlId、参数、语言和地区），离线时可由 [findCache] 读出。
     * checkTokenExpired 为 false 时 token 失效也只作为普通的接口错误。urlId 为 null 时即 EMPTY_URL_ID。
     */
    suspend fun request(
        url: String,
        params: Map<String, *>?,
        cache: Boolean,
        checkTokenExpired: Boolean,
        urlId: String?,
    ): Any? {
        val fullUrl = buildUrl(url)
        val paramsStr = toJson(params)
        // checkCode throws on any non-success code before the caching step, so failed answers are
        // never stored.
        val rst = execute(buildRequest(fullUrl, paramsStr, null, checkTokenExpired))
        val json = checkCode(rst)
        if (cache) {
            val data = json.opt("data")
            // A missing data field and a JSON null are both left out of the cache.
            if (data != null && data != JSONObject.NULL) {
                CacheSaveCoroutine(
                    this,
                    true,
                    fullUrl,
                    paramsStr,
                    data.toString(),
                    CountryRules.getRegion(CountryRules.getDefaultRegion()),
                    LanguageUtil.getLanguageCode(),
                    urlId,
                ).save()
            }
        }
        // The unparsed response text is returned; parsing is left to the caller.
        return rst
    }

    /**
     * 发出请求并解析为 [DorvitecApiBean.Result]（data 为 JSON 对应的 Map、List 或值）；code 不为 "0" 时抛出。
     */
    suspend fun post(url: String, params: Any?): DorvitecApiBean {
        val rst = execute(buildRequest(buildUrl(url), toJson(params), null))
        checkCode(rst)
        // The text is parsed twice: once as a JSONObject for the code check, then by Gson into the
        // result bean.
        return AppContext.gson.fromJson(rst, DorvitecApiBean.Result::class.java)
    }

    /**
     * H5 发起的请求：参数为 JSON 文本，返回原始响应文本。h5ctrl（页面的 x-h5Ctrl）作为请求的
     * x-h5ctrl 头发出，不参与签名；页面没有给出时请求不带这个头。
     */
    suspend fun requestJson(
        path: String,
        params: String?,
        cache: Boolean,
        checkTokenExpired: Boolean,
        h5ctrl: String?,
    ): Any? {
        // Null or blank params become "{}", and that same string is both signed and sent.
        val body = if (params.isNullOrBlank()) "{}" else params
        val request = buildRequest(buildUrl(path), body, h5ctrl, checkTokenExpired)
        val rst = execute(request)
        val json = checkCode(rst)
        if (cache) {
            json.opt("data")?.takeIf { it != JSONObject.NULL }?.let {
                CacheSaveCoroutine(
                    this, true, buildUrl(path), body, it.toString(),
                    CountryRules.getRegion(CountryRules.getDefaultRegion()), LanguageUtil.getLanguageCode(),
                ).save()
            }
        }
        return rst
    }

    private suspend fun execute(request: Request): String {
        // The blocking OkHttp call runs on the IO dispatcher, so callers may suspend from the main
        // thread.
        val response = withContext(Dispatchers.IO) {
            ExecuteRequestCoroutine(client, request).execute()
        }
        // use closes the response after reading. A missing body yields "", which checkCode then
        // rejects as non-JSON.
        return response.use { it.body?.string() ?: "" }
    }

    private fun checkCode(rst: String): JSONObject {
        val json = try {
            JSONObject(rst)
        } catch (e: Throwable) {
            // Text that is not JSON becomes an API error with a null code and the raw text as its
            // message.
            throw DorvitecApiError(null, rst)
        }
        val code = json.optString("code")
        // A response without a code field gives "" from optString, so it fails this check too.
        if (code != DorvitecApiBean.SUCCESS_CODE) {
            throw DorvitecApiError(code, json.optString("msg"))
        }
        return json
    }

    /**
     * 上传接口
     */
    class UploadService(private val owner: ApiClient) {
        /**
         * 以 multipart 上传 content Uri，返回服务端给出的文件地址。
         */
        suspend fun upUri(url: String, bean: DorvitecApiUpUriBean): String? {
            val fileBody = ContentUriBody(
                bean.mediaType.toMediaTypeOrNull(),
                bean.fileLength,
                AppContext.application,
                bean.uri,
            )
            val multipart = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(bean.fileKey, bean.fileName, fileBody)
                .build()
            // The signature is computed over an empty body, because the multipart content is not
            // part of the signed text.
            val headers = owner.signHeaders("", null)
            val builder = Request.Builder().url(buildUrl(url)).post(multipart)
            for ((k, v) in headers) {
                if (k != null && v != null) builder.header(k, v)
            }
            val rst = owner.execute(builder.build())
            val json = owner.checkCode(rst)
            // data is returned as a string, or null when the field is absent or JSON null.
            return json.optString("data").takeIf { json.has("data") && !json.isNull("data") }
        }
    }

    /** 请求的 tag：checkTokenExpired 为 false */
    private object NoTokenCheck

    /** 请求体：JSON 文本 */
    private class JsonBody(json: String) : ParamsStrRequestBody(json) {
        /**
         * Encoded once so that contentLength and writeTo agree. The length is counted in UTF-8
         * bytes, not characters: "é" counts as 2.
         */
        private val bytes = json.toByteArray(Charsets.UTF_8)
        override fun contentType(): MediaType? = JSON_TYPE
        override fun contentLength(): Long = bytes.size.toLong()
        override fun writeTo(sink: BufferedSink) {
            sink.write(bytes)
        }
    }

    /**
     * 读取响应的 code：token 失效（checkTokenExpired 为 false 的请求除外，重试重建的请求也按原请求算）或时间戳偏差时抛出，
     * 交给前面的重试拦截器处理。
     */
    private class ResponseCodeInterceptor(private val owner: ApiClient) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response = chain.proceed(request)
            val text = try {
                // peekBody copies at most MAX_PEEK bytes without consuming the body, so later
                // readers still get the full response. A longer body is cut, fails to parse, and
                // passes through unchanged.
                response.peekBody(MAX_PEEK).string()
            } catch (e: Throwable) {
                return response
            }
            val json = try {
                JSONObject(text)
            } catch (e: Throwable) {
                return response
            }
            when (json.optString("code")) {
                TOKEN_EXPIRED_CODE -> {
                    // Reads the tag from the call's original request, so a retried request rebuilt
                    // by an outer interceptor is still judged by the first request's setting.
                    if (chain.call().request().tag(NoTokenCheck::class.java) == null) {
                        // Closed before throwing so the connection is released, because no one
                        // else will read this response.
                        response.close()
                        throw DorvitecTokenExpiredException(json.optString("msg"))
                    }
                }
                TIMESTAMP_OFFSET_CODE -> {
                    // data carries the server time in milliseconds; a missing or non-numeric value
                    // reads as 0.
                    val serverTime = json.optLong("data", 0L)
                    response.close()
                    throw TimestampOffsetException(
                        serverTime > 0L,
                        if (serverTime > 0L) serverTime - System.currentTimeMillis() else owner.timestampOffset,
                    )
                }
            }
            // Every other code passes through here; checkCode reports those errors after the body
            // is read.
            return response
        }
    }

    companion object {
        /** 返回的 code：token 失效 */
        const val TOKEN_EXPIRED_CODE = "401"

        /** 返回的 code：请求时间戳与服务器时间相差过大，data 为服务器时间（毫秒） */
        const val TIMESTAMP_OFFSET_CODE = "402"

        const val HEADER_H5CTRL = "x-h5ctrl"
        /**
         * 4 MiB.
         */
        private const val MAX_PEEK = 4L * 1024 * 1024
        private val JSON_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()

        /**
         * 当前生效的 baseUrl：开启自定义地址且不为空时用 env_custom_base_url，否则用当前环境的。
         */
        fun baseUrl(): String {
            val customEnabled = AppUtils.getStoredValue(false, "env_custom_base_url_enabled") as Boolean
            val custom = AppUtils.getStoredValue("", "env_custom_base_url") as String
            // The custom address is used trimmed. When the environment has no baseUrl, the result
            // is "".
            return if (customEnabled && custom.isNotBlank()) custom.trim() else AppSettings.currentEnv.baseUrl ?: ""
        }

        /** 相对路径拼上 baseUrl；已是完整地址的原样返回 */
        fun buildUrl(path: String): String {
            if (path.startsWith("http://") || path.startsWith("https://")) return path
            return baseUrl().trimEnd('/') + "/" + path.trimStart('/')
        }

        /** 缓存用的地址：去掉协议和主机，只留路径，换环境地址后缓存仍可命中 */
        fun normalizeUrl(url: String): String {
            val httpUrl = url.toHttpUrlOrNull() ?: return url.trimStart('/')
            return httpUrl.encodedPath.trimStart('/')
        }

        /**
         * Null params are sent and signed as "{}".
         */
        private fun toJson(params: Any?): String =
            if (params == null) "{}" else AppContext.gson.toJson(params)

        /**
         * 写入或更新一条接口缓存（同一 url、urlId、参数、语言、地区只保留一条）。
         */
        fun saveToCache(cache: KotleOkHttpCacheTable, cacheable: Boolean) {
            if (!cacheable) return
            SearchHistoryStore.initLitePal()
            val existing = findCacheTable(cache.url, cache.params, cache.urlId, cache.lang, cache.region)
            val now = System.currentTimeMillis()
            // The first creation time of an entry survives updates; only updateTime moves.
            cache.createTime = existing?.createTime ?: now
            cache.updateTime = now
            // The old row is deleted and the new one saved, so each key keeps a single row.
            existing?.delete()
            cache.save()
        }

        private fun findCacheTable(
            url: String,
            params: String?,
            urlId: String,
            lang: String?,
            region: String?,
        ): KotleOkHttpCacheTable? {
            // The query is built with bound arguments. A null params, lang or region adds no
            // condition, so that column matches any value.
            val where = StringBuilder("url=? and urlId=?")
            val args = arrayListOf(url, urlId)
            if (params != null) {
                where.append(" and params=?")
                args.add(params)
            }
            if (lang != null) {
                where.append(" and lang=?")
                args.add(lang)
            }
            if (region != null) {
                where.append(" and region=?")
                args.add(region)
            }
            // Returns the first matching row, or null when nothing matches.
            return LitePal.where(where.toString(), *args.toTypedArray())
                .findFirst(KotleOkHttpCacheTable::class.java)
        }

        /**
         * 查找本地缓存。lang / region 为空时不按它们筛选；matchParams 为 false 或 params 为空时不按参数筛选
         * （如 getLoginInfoCached 不带参数取上次登录的缓存）。
         */
        suspend fun findCache(
            url: String,
            params: Map<String, *>?,
            urlId: String,
            lang: String?,
            region: String?,
            matchParams: Boolean,
        ): KotleOkHttpCacheTable? {
            SearchHistoryStore.initLitePal()
            return findCacheTable(
                normalizeUrl(url),
                if (matchParams && params != null) toJson(params) else null,
                urlId,
                lang,
                region,
            )
        }

        /** request(client, path, params) 形式：解析为 [DorvitecApiBean] */
        suspend fun request(client: ApiClient, path: String, params: Any? = null): DorvitecApiBean =
            client.request(path, params)

        suspend fun post(client: ApiClient, path: String, params: Any?): DorvitecApiBean = client.post(path, params)

        /** appId：调用方（requestWithRetry）给出的编号，默认 0；签名总用当前环境的 appId。 */
        suspend fun requestJson(
            client: ApiClient,
            path: String,
            params: String?,
            cache: Boolean,
            checkTokenExpired: Boolean,
            h5ctrl: String?,
            appId: Int,
        ): Any? = client.requestJson(path, params, cache, checkTokenExpired, h5ctrl)

        private fun hmacSha256(key: String, text: String): String {
            val mac = Mac.getInstance("HmacSHA256")
            // SecretKeySpec rejects an empty key array, so an empty appKey is replaced by a single
            // space.
            mac.init(SecretKeySpec(key.ifEmpty { " " }.toByteArray(Charsets.UTF_8), "HmacSHA256"))
            // Each byte becomes two lowercase hex digits, giving 64 characters for the 32-byte
            // HMAC-SHA256.
            return mac.doFinal(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        }
    }
}

/**
 * 发出请求并解析为 [DorvitecApiBean]（需要 token 校验）。
 */
suspend fun ApiClient.request(path: String, requestParams: Any? = null): DorvitecApiBean = post(path, requestParams)

/** 同 [ApiClient.post] */
suspend fun ApiClient.postRequest(path: String, params: Any?): DorvitecApiBean = post(path, params)
