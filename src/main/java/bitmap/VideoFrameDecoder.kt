package bitmap

import app.media.MediaCodecFactory
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.VideoDecoder

/**
 * Decodes a video frame to a Bitmap. The source kind comes from [source]'s kind: 12 an
 * AssetFileDescriptor, 13 a ByteBuffer, 15 a ParcelFileDescriptor.
 */
@Suppress("UNCHECKED_CAST")
class VideoFrameDecoder private constructor(decoder: ResourceDecoder<Any, Any>) : ResourceDecoder<Any, Any> by decoder {
    constructor(pool: BitmapPool, source: MediaCodecFactory) : this(
        when (source.kind) {
            12 -> VideoDecoder.asset(pool)
            13 -> VideoDecoder.byteBuffer(pool)
            15 -> VideoDecoder.parcel(pool)
            else -> throw IllegalArgumentException("source kind ${source.kind}")
        } as ResourceDecoder<Any, Any>
    )
}
