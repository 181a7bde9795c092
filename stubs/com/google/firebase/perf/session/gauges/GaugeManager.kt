// Stand-in for Firebase Performance's GaugeManager (no registry here serves Firebase): takes CPU
// and memory readings for a session and sends them on as one GaugeMetric. The one-letter statics
// keep the names that gauge.tasks.GaugeTask calls.
package com.google.firebase.perf.session.gauges

import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric

class GaugeManager private constructor(
    private val cpu: CpuGaugeCollector,
    private val memory: MemoryGaugeCollector,
) {

    companion object {
        private val shared by lazy { GaugeManager(CpuGaugeCollector.getInstance(), MemoryGaugeCollector.getInstance()) }

        @JvmStatic
        fun getInstance(): GaugeManager = shared

        /** Sends the readings taken so far as the session's GaugeMetric. */
        @JvmStatic
        fun a(manager: GaugeManager, sessionId: String, state: ApplicationProcessState) {
            val cpu = generateSequence { manager.cpu.readings.poll() }.toList()
            val memory = generateSequence { manager.memory.readings.poll() }.toList()
            if (cpu.isEmpty() && memory.isEmpty()) return
            TransportManager.f(TransportManager.getInstance(), GaugeMetric(sessionId, cpu, memory), state)
        }

        /** Takes one CPU and one memory reading for the session. */
        @JvmStatic
        fun d(manager: GaugeManager, sessionId: String, state: ApplicationProcessState) {
            val now = Timer()
            CpuGaugeCollector.b(manager.cpu, now)
            MemoryGaugeCollector.b(manager.memory, now)
        }
    }
}
