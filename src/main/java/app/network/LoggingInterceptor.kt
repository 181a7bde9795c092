/*
 * Logs each request's method, URL and body, then the response code, duration and body, but only
 * while a debug flag is on.
 */
package app.network

import android.util.Log
import app.core2.DebugFlags
import com.dorvitec.module.android.utils.ParamsStrRequestBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 调试时把请求地址、请求体、响应码和响应体打到日志
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!(DebugFlags.enabled || DebugFlags.verbose)) {
            return chain.proceed(request)
        }
        // Only ParamsStrRequestBody bodies have their text logged; other bodies show as null.
        val body = (request.body as? ParamsStrRequestBody)?.paramsStr
        Log.d(TAG, "--> ${request.method} ${request.url} $body")
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - start) / 1_000_000
        // peekBody copies at most 64 KiB without consuming the body, so the caller still reads the
        // full response.
        Log.d(TAG, "<-- ${response.code} ${request.url} (${tookMs}ms) ${response.peekBody(MAX_LOG).string()}")
        return response
    }

    private companion object {
        const val TAG = "dorvitec_okhttp"
        const val MAX_LOG = 64L * 1024
    }
}
