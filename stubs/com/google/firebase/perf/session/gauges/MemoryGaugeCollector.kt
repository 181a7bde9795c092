// Stand-in for Firebase Performance's MemoryGaugeCollector (no registry here serves Firebase):
// reads the app's used Java heap, and queues the readings. The one-letter statics keep the names
// that gauge.tasks.MemoryGaugeTask calls.
package com.google.firebase.perf.session.gauges

import com.google.firebase.perf.util.Timer
import java.util.concurrent.ConcurrentLinkedQueue

class MemoryGaugeCollector {

    class Reading(val timeMicros: Long, val usedKb: Long) {
        override fun toString(): String = "{\"timeUs\":$timeMicros,\"usedKb\":$usedKb}"
    }

    val readings = ConcurrentLinkedQueue<Reading>()

    private fun collect(timer: Timer) {
        val runtime = Runtime.getRuntime()
        readings.add(Reading(timer.wallMicros, (runtime.totalMemory() - runtime.freeMemory()) / 1024))
    }

    companion object {
        private val shared by lazy { MemoryGaugeCollector() }

        @JvmStatic
        fun getInstance(): MemoryGaugeCollector = shared

        /** A reading of a periodic collection. */
        @JvmStatic
        fun a(collector: MemoryGaugeCollector, timer: Timer) = collector.collect(timer)

        /** A single reading. */
        @JvmStatic
        fun b(collector: MemoryGaugeCollector, timer: Timer) = collector.collect(timer)
    }
}
