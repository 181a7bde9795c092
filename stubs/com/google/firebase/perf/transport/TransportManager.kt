// Stand-in for Firebase Performance's TransportManager (no registry here serves Firebase, and its
// servers can't be had): logs each metric (through android.util.Log) instead of sending it. The
// one-letter statics keep the names that the app's task classes call.
package com.google.firebase.perf.transport

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric

class TransportManager private constructor() {

    private fun log(metric: PerfMetric) {
        Log.i("FirebasePerformance", String(metric.toByteArray(), Charsets.UTF_8))
    }

    companion object {
        private val shared by lazy { TransportManager() }

        @JvmStatic
        fun getInstance(): TransportManager = shared

        /** FOREGROUND while an activity of the app is started, else BACKGROUND. */
        fun currentState(): ApplicationProcessState =
            if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) ApplicationProcessState.FOREGROUND
            else ApplicationProcessState.BACKGROUND

        @JvmStatic
        fun f(manager: TransportManager, metric: GaugeMetric, state: ApplicationProcessState) = manager.log(PerfMetric(metric, state))

        @JvmStatic
        fun c(manager: TransportManager, metric: TraceMetric, state: ApplicationProcessState) = manager.log(PerfMetric(metric, state))

        @JvmStatic
        fun d(manager: TransportManager, metric: NetworkRequestMetric, state: ApplicationProcessState) = manager.log(PerfMetric(metric, state))
    }
}
