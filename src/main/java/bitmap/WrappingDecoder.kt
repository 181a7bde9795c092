package bitmap

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.ResourceBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder

/**
 * A decoder built on another: kind 2 decodes streams through a Downsampler, kind 1 turns a
 * resource Drawable decoder into a Bitmap one, and the Resources form wraps a Bitmap decoder's
 * result in a BitmapDrawable.
 */
@Suppress("UNCHECKED_CAST")
class WrappingDecoder private constructor(decoder: ResourceDecoder<Any, Any>) : ResourceDecoder<Any, Any> by decoder {

    constructor(kind: Int, source: Any, pool: Any) : this(
        when (kind) {
            2 -> StreamBitmapDecoder(source as Downsampler, pool as ArrayPool)
            1 -> ResourceBitmapDecoder(source as ResourceDrawableDecoder, pool as BitmapPool)
            else -> throw IllegalArgumentException("kind $kind")
        } as ResourceDecoder<Any, Any>
    )

    constructor(resources: Resources, bitmapDecoder: Any) : this(
        BitmapDrawableDecoder(resources, bitmapDecoder as ResourceDecoder<Any, Bitmap>) as ResourceDecoder<Any, Any>
    )
}
