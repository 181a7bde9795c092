package decoder

import java.nio.ByteBuffer

/**
 * A buffer of encoded cue data handed to a cue decoder: its sample time, its payload and its
 * flags (4 marks the end of the stream). [bufferReplacementMode] 1 lets the payload be replaced
 * by a larger buffer.
 */
class InputBuffer(val bufferReplacementMode: Int) {
    var timeUs = 0L
    var data: ByteBuffer = ByteBuffer.allocate(0)
    private var flags = 0

    fun hasFlag(flag: Int): Boolean = (flags and flag) == flag

    fun addFlag(flag: Int) {
        flags = flags or flag
    }

    /** Empties the buffer for its next use. */
    fun clear() {
        flags = 0
        timeUs = 0L
        data.clear()
    }
}
