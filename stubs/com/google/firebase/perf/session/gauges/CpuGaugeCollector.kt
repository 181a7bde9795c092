// Stand-in for Firebase Performance's CpuGaugeCollector (no registry here serves Firebase): reads
// the CPU time that the app's process has used, and queues the readings. The one-letter statics
// keep the names that gauge.tasks.CpuGaugeTask calls.
package com.google.firebase.perf.session.gauges

import android.os.Process
import com.google.firebase.perf.util.Timer
import java.util.concurrent.ConcurrentLinkedQueue

class CpuGaugeCollector {

    class Reading(val timeMicros: Long, val cpuMillis: Long) {
        override fun toString(): String = "{\"timeUs\":$timeMicros,\"cpuMs\":$cpuMillis}"
    }

    val readings = ConcurrentLinkedQueue<Reading>()

    private fun collect(timer: Timer) {
        readings.add(Reading(timer.wallMicros, Process.getElapsedCpuTime()))
    }

    companion object {
        private val shared by lazy { CpuGaugeCollector() }

        @JvmStatic
        fun getInstance(): CpuGaugeCollector = shared

        /** A reading of a periodic collection. */
        @JvmStatic
        fun a(collector: CpuGaugeCollector, timer: Timer) = collector.collect(timer)

        /** A single reading. */
        @JvmStatic
        fun b(collector: CpuGaugeCollector, timer: Timer) = collector.collect(timer)
    }
}
