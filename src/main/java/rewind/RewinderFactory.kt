package rewind

import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder

/** Rewinds data to its start before another decoder reads it: kind 1 a ParcelFileDescriptor, 2 a ByteBuffer. */
@Suppress("UNCHECKED_CAST")
class RewinderFactory private constructor(factory: DataRewinder.Factory<Any>) : DataRewinder.Factory<Any> by factory {
    constructor(kind: Int) : this(
        when (kind) {
            1 -> ParcelFileDescriptorRewinder.Factory()
            2 -> ByteBufferRewinder.Factory()
            else -> throw IllegalArgumentException("kind $kind")
        } as DataRewinder.Factory<Any>
    )
}
