package bitmap

import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.resource.bitmap.UnitBitmapDecoder
import com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder
import com.bumptech.glide.load.resource.file.FileDecoder

/** Hands a resource on as it is: kind 0 a Bitmap, 1 a Drawable, 2 a File. */
@Suppress("UNCHECKED_CAST")
class IdentityDecoder private constructor(decoder: ResourceDecoder<Any, Any>) : ResourceDecoder<Any, Any> by decoder {
    constructor(kind: Int) : this(
        when (kind) {
            0 -> UnitBitmapDecoder()
            1 -> UnitDrawableDecoder()
            2 -> FileDecoder()
            else -> throw IllegalArgumentException("kind $kind")
        } as ResourceDecoder<Any, Any>
    )
}
