// Stand-in for Firebase Performance's SessionManager (no registry here serves Firebase): holds the
// current PerfSession and takes the gauges of each session. The one-letter static keeps the name
// that the app's task classes call.
package com.google.firebase.perf.session

import android.content.Context
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.transport.TransportManager

class SessionManager private constructor() {

    @Volatile
    var perfSession: PerfSession = PerfSession.create()
        private set

    companion object {
        private val shared by lazy { SessionManager() }

        @JvmStatic
        fun getInstance(): SessionManager = shared

        /** Makes [session] the current one and takes its gauges (CPU and memory) once. */
        @JvmStatic
        fun a(manager: SessionManager, context: Context, session: PerfSession) {
            manager.perfSession = session
            DeviceCacheManager.a(DeviceCacheManager.getInstance(), context)
            val state = TransportManager.currentState()
            GaugeManager.d(GaugeManager.getInstance(), session.sessionId, state)
            GaugeManager.a(GaugeManager.getInstance(), session.sessionId, state)
        }
    }
}
