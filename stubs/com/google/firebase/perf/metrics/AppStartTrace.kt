// Stand-in for Firebase Performance's AppStartTrace (no registry here serves Firebase): the span
// from the app's start (when this class is first used) to the given moment, logged as a trace.
// The one-letter static keeps the name that the app's task classes call.
package com.google.firebase.perf.metrics

import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric

class AppStartTrace private constructor(private val start: Timer) {

    companion object {
        private val shared by lazy { AppStartTrace(Timer()) }

        @JvmStatic
        fun getInstance(): AppStartTrace = shared

        /** Completes [builder] as the app start trace, ending now, and sends it. */
        @JvmStatic
        fun a(trace: AppStartTrace, builder: TraceMetric.Builder?) {
            val metric = (builder ?: TraceMetric.Builder())
                .setName("app_start")
                .setClientStartTimeUs(trace.start.wallMicros)
                .setDurationUs(trace.start.durationMicros())
                .build()
            TransportManager.c(TransportManager.getInstance(), metric, ApplicationProcessState.FOREGROUND)
        }
    }
}
