// Stand-in for Firebase Performance's FirebasePerfUrlConnection (no registry here serves
// Firebase): records that a request to the connection's URL was opened and hands the connection
// back unchanged (its status and duration are not measured).
package com.google.firebase.perf.network

import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.v1.NetworkRequestMetric
import java.net.HttpURLConnection
import java.net.URLConnection

object FirebasePerfUrlConnection {

    @JvmStatic
    fun instrument(connection: Any): Any {
        if (connection is URLConnection) {
            val method = (connection as? HttpURLConnection)?.requestMethod ?: "GET"
            val metric = NetworkRequestMetric(connection.url.toString(), method, null, Timer().wallMicros, 0)
            TransportManager.d(TransportManager.getInstance(), metric, TransportManager.currentState())
        }
        return connection
    }
}
