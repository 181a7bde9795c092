package codec

import android.media.MediaCodec
import android.os.ConditionVariable
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicReference

/**
 * A MediaCodec whose input buffers are queued on a thread of their own: the first error that
 * queueing met (thrown later to the caller) and the condition a flush waits on.
 */
class CodecWrapper(val mediaCodec: MediaCodec) {
    val pendingError: AtomicReference<RuntimeException?> = AtomicReference(null)
    val flushCondition = ConditionVariable()

    companion object {
        /** Serializes secure queueing across every codec. */
        @JvmField
        val codecLock = Any()

        /** Queued-buffer objects to reuse, shared by every codec. */
        @JvmField
        val bufferPool: ArrayDeque<QueuedBuffer> = ArrayDeque()
    }
}
