package loader

import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.ByteBufferFileLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.StringLoader
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.model.UrlUriLoader

/**
 * Glide's loaders that need nothing to be built: 1 and 2 byte arrays to a ByteBuffer or stream,
 * 3 a File to a ByteBuffer, 4 to 6 strings to an AssetFileDescriptor, ParcelFileDescriptor or
 * stream, 7 http(s) Uris to a stream; [identity] hands a model on unchanged.
 */
@Suppress("UNCHECKED_CAST")
class BasicLoaderFactory private constructor(factory: ModelLoaderFactory<Any, Any>) : ModelLoaderFactory<Any, Any> by factory {

    constructor(kind: Int) : this(
        when (kind) {
            1 -> ByteArrayLoader.ByteBufferFactory()
            2 -> ByteArrayLoader.StreamFactory()
            3 -> ByteBufferFileLoader.Factory()
            4 -> StringLoader.AssetFileDescriptorFactory()
            5 -> StringLoader.FileDescriptorFactory()
            6 -> StringLoader.StreamFactory()
            7 -> UrlUriLoader.StreamFactory()
            else -> throw IllegalArgumentException("kind $kind")
        } as ModelLoaderFactory<Any, Any>
    )

    companion object {
        @JvmField
        val identity: ModelLoaderFactory<Any, Any> = UnitModelLoader.Factory.getInstance()
    }
}
