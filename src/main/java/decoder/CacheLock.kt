package decoder

/**
 * A decoder fed one input buffer at a time: the caller takes a free [InputBuffer], fills and
 * queues it, and takes decoded [OutputBuffer]s when ready.
 */
interface CacheLock {
    /** The playback position, in microseconds, that output is wanted for. */
    fun setTimestamp(timestamp: Long)

    fun dequeueInputBuffer(): InputBuffer?

    fun queueInputBuffer(inputBuffer: InputBuffer)

    fun dequeueOutputBuffer(): OutputBuffer?

    /** Drops all queued input and pending output. */
    fun flush()

    fun release()
}
