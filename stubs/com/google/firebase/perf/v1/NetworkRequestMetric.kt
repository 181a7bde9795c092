// Stand-in for Firebase Performance's NetworkRequestMetric (no registry here serves Firebase): one
// HTTP request's URL, method, outcome and timing.
package com.google.firebase.perf.v1

class NetworkRequestMetric(
    val url: String,
    val method: String,
    /** The HTTP status, or null when no response came. */
    val responseCode: Int?,
    val startMicros: Long,
    val durationMicros: Long,
) {
    override fun toString(): String =
        "{\"url\":\"$url\",\"method\":\"$method\",\"code\":$responseCode,\"startUs\":$startMicros,\"durationUs\":$durationMicros}"
}
