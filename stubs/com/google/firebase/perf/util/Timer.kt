// Stand-in for Firebase Performance's Timer (no registry here serves Firebase): a point in time,
// as wall-clock microseconds and a monotonic clock reading for durations.
package com.google.firebase.perf.util

import java.util.concurrent.TimeUnit

class Timer {
    val wallMicros: Long = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
    private val nanos: Long = System.nanoTime()

    /** Microseconds from this point to now. */
    fun durationMicros(): Long = TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - nanos)
}
