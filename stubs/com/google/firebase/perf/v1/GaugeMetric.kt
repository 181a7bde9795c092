// Stand-in for Firebase Performance's GaugeMetric (no registry here serves Firebase): the CPU and
// memory readings taken during one session.
package com.google.firebase.perf.v1

import com.google.firebase.perf.session.gauges.CpuGaugeCollector
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector

class GaugeMetric(
    val sessionId: String,
    val cpuReadings: List<CpuGaugeCollector.Reading>,
    val memoryReadings: List<MemoryGaugeCollector.Reading>,
) {
    override fun toString(): String = "{\"session\":\"$sessionId\",\"cpu\":$cpuReadings,\"memory\":$memoryReadings}"
}
