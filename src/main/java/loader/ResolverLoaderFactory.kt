package loader

import android.content.ContentResolver
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader

/** Loads content, file and android.resource Uris through a ContentResolver: kind 0 to an AssetFileDescriptor, 1 to a ParcelFileDescriptor, 2 to a stream. */
@Suppress("UNCHECKED_CAST")
class ResolverLoaderFactory private constructor(factory: ModelLoaderFactory<Any, Any>) : ModelLoaderFactory<Any, Any> by factory {
    constructor(resolver: ContentResolver, kind: Int) : this(
        when (kind) {
            0 -> UriLoader.AssetFileDescriptorFactory(resolver)
            1 -> UriLoader.FileDescriptorFactory(resolver)
            2 -> UriLoader.StreamFactory(resolver)
            else -> throw IllegalArgumentException("kind $kind")
        } as ModelLoaderFactory<Any, Any>
    )
}
