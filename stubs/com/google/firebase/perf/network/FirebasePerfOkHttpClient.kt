// Stand-in for Firebase Performance's FirebasePerfOkHttpClient (no registry here serves Firebase):
// runs the OkHttp call and records its URL, method, status and duration as a NetworkRequestMetric.
package com.google.firebase.perf.network

import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.v1.NetworkRequestMetric
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

object FirebasePerfOkHttpClient {

    @JvmStatic
    @Throws(IOException::class)
    fun execute(call: Call): Response {
        val start = Timer()
        var code: Int? = null
        try {
            return call.execute().also { code = it.code }
        } finally {
            val request = call.request()
            val metric = NetworkRequestMetric(request.url.toString(), request.method, code, start.wallMicros, start.durationMicros())
            TransportManager.d(TransportManager.getInstance(), metric, TransportManager.currentState())
        }
    }
}
