package loader

import android.content.Context
import com.bumptech.glide.load.model.DirectResourceLoader
import com.bumptech.glide.load.model.MediaStoreFileLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.ResourceUriLoader
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader
import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader

/**
 * Glide's loaders that need a Context: 0 to 2 resource ids to an AssetFileDescriptor, Drawable or
 * stream; 3 MediaStore Uris to a File; 4 and 5 resource Uris to an AssetFileDescriptor or stream;
 * 6 and 7 MediaStore image and video thumbnails.
 */
@Suppress("UNCHECKED_CAST")
class ContextLoaderFactory private constructor(factory: ModelLoaderFactory<Any, Any>) : ModelLoaderFactory<Any, Any> by factory {
    constructor(context: Context, kind: Int) : this(
        when (kind) {
            0 -> DirectResourceLoader.assetFileDescriptorFactory(context)
            1 -> DirectResourceLoader.drawableFactory(context)
            2 -> DirectResourceLoader.inputStreamFactory(context)
            3 -> MediaStoreFileLoader.Factory(context)
            4 -> ResourceUriLoader.newAssetFileDescriptorFactory(context)
            5 -> ResourceUriLoader.newStreamFactory(context)
            6 -> MediaStoreImageThumbLoader.Factory(context)
            7 -> MediaStoreVideoThumbLoader.Factory(context)
            else -> throw IllegalArgumentException("kind $kind")
        } as ModelLoaderFactory<Any, Any>
    )
}
