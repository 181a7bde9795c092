package codec

import android.media.MediaCodec

/** The parameters of one input buffer waiting to be queued to a MediaCodec. */
class QueuedBuffer {
    var index = 0
    var size = 0
    var presentationTimeUs = 0L
    var flags = 0
    val cryptoInfo: MediaCodec.CryptoInfo = MediaCodec.CryptoInfo()

    fun set(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        this.index = index
        this.size = size
        this.presentationTimeUs = presentationTimeUs
        this.flags = flags
    }
}
