/*
 * Picks Glide's resource-id loader factory for the kind and hands every ModelLoaderFactory call to
 * it, cast to Any types so all three kinds share one class.
 */
package loader

import android.content.res.Resources
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader

/** Loads resource ids: kind 0 to an AssetFileDescriptor, 1 to a stream, 2 to a Uri. */
@Suppress("UNCHECKED_CAST")
class ResourceLoaderFactory private constructor(factory: ModelLoaderFactory<Any, Any>) : ModelLoaderFactory<Any, Any> by factory {
    /**
     * A kind outside 0 to 2 throws IllegalArgumentException when the object is built.
     */
    constructor(resources: Resources, kind: Int) : this(
        when (kind) {
            0 -> ResourceLoader.AssetFileDescriptorFactory(resources)
            1 -> ResourceLoader.StreamFactory(resources)
            2 -> ResourceLoader.UriFactory(resources)
            else -> throw IllegalArgumentException("kind $kind")
        } as ModelLoaderFactory<Any, Any>
    )
}
