// Stand-in for Firebase Performance's PerfSession (no registry here serves Firebase): one session
// id, with the time it began.
package com.google.firebase.perf.session

import com.google.firebase.perf.util.Timer
import java.util.UUID

class PerfSession(val sessionId: String, val creationTime: Timer) {
    companion object {
        @JvmStatic
        fun create(): PerfSession = PerfSession(UUID.randomUUID().toString().replace("-", ""), Timer())
    }
}
