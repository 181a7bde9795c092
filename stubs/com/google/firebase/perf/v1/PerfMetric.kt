// Stand-in for Firebase Performance's PerfMetric (no registry here serves Firebase): one metric of
// any kind with the app state it was taken in, as sent to the transport.
package com.google.firebase.perf.v1

class PerfMetric(val metric: Any, val state: ApplicationProcessState) {

    /** The metric as UTF-8 JSON text. */
    fun toByteArray(): ByteArray = toString().toByteArray(Charsets.UTF_8)

    override fun toString(): String = "{\"state\":\"$state\",\"metric\":$metric}"
}
