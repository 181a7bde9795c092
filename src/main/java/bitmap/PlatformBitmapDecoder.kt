package bitmap

import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapImageDecoderResourceDecoder
import com.bumptech.glide.load.resource.bitmap.InputStreamBitmapImageDecoderResourceDecoder

/** Decodes bitmaps with the platform ImageDecoder (API 28+): kind 0 from a ByteBuffer, kind 1 from an InputStream. */
@Suppress("UNCHECKED_CAST")
class PlatformBitmapDecoder private constructor(decoder: ResourceDecoder<Any, Any>) : ResourceDecoder<Any, Any> by decoder {
    constructor(kind: Int) : this(
        when (kind) {
            0 -> ByteBufferBitmapImageDecoderResourceDecoder()
            1 -> InputStreamBitmapImageDecoderResourceDecoder()
            else -> throw IllegalArgumentException("kind $kind")
        } as ResourceDecoder<Any, Any>
    )
}
