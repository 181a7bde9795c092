/*
 * Picks a Glide decoder by kind in its constructor and delegates every ResourceDecoder call to it,
 * so one class serves both sources.
 */
package bitmap

import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.ParcelFileDescriptorBitmapDecoder

/** Decodes bitmaps through a Downsampler: kind 0 from a ByteBuffer, kind 1 from a ParcelFileDescriptor. */
@Suppress("UNCHECKED_CAST")
class SampledBitmapDecoder private constructor(decoder: ResourceDecoder<Any, Any>) : ResourceDecoder<Any, Any> by decoder {
    /**
     * Any kind other than 0 or 1 throws IllegalArgumentException at construction. The unchecked
     * cast lets both typed decoders share one delegate type.
     */
    constructor(downsampler: Downsampler, kind: Int) : this(
        when (kind) {
            0 -> ByteBufferBitmapDecoder(downsampler)
            1 -> ParcelFileDescriptorBitmapDecoder(downsampler)
            else -> throw IllegalArgumentException("kind $kind")
        } as ResourceDecoder<Any, Any>
    )
}
