// Stand-in for Firebase Performance's TraceMetric (no registry here serves Firebase): a named span
// of time.
package com.google.firebase.perf.v1

/**
 * Unlike the real protobuf message, toString here gives JSON text, which PerfMetric.toByteArray
 * encodes.
 */
class TraceMetric private constructor(val name: String, val startMicros: Long, val durationMicros: Long) {

    override fun toString(): String = "{\"trace\":\"$name\",\"startUs\":$startMicros,\"durationUs\":$durationMicros}"

    class Builder {
        private var name = ""
        private var startMicros = 0L
        private var durationMicros = 0L

        fun setName(name: String): Builder = apply { this.name = name }
        fun setClientStartTimeUs(micros: Long): Builder = apply { startMicros = micros }
        fun setDurationUs(micros: Long): Builder = apply { durationMicros = micros }
        fun build(): TraceMetric = TraceMetric(name, startMicros, durationMicros)
    }
}
