/*
 * Picks one of Glide's asset Uri loader factories by kind and hands every ModelLoaderFactory call
 * to it; the unchecked cast to Any types lets both kinds share one class.
 */
package loader

import android.content.res.AssetManager
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoaderFactory

/** Loads file:///android_asset/ Uris: kind 0 to an AssetFileDescriptor, 1 to a stream. */
@Suppress("UNCHECKED_CAST")
class AssetLoaderFactory private constructor(factory: ModelLoaderFactory<Any, Any>) : ModelLoaderFactory<Any, Any> by factory {
    /**
     * Any kind other than 0 or 1 throws IllegalArgumentException as soon as the object is built.
     */
    constructor(assets: AssetManager, kind: Int) : this(
        when (kind) {
            0 -> AssetUriLoader.FileDescriptorFactory(assets)
            1 -> AssetUriLoader.StreamFactory(assets)
            else -> throw IllegalArgumentException("kind $kind")
        } as ModelLoaderFactory<Any, Any>
    )
}
