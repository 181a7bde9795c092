/*
 * Chooses one Glide model loader factory by an integer kind and forwards every ModelLoaderFactory
 * call to it by delegation.
 */
package source

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.DataUrlLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader

/** Loads remote images to a stream: kind 0 urls through OkHttp, 1 data: urls, 2 urls through HttpURLConnection. */
@Suppress("UNCHECKED_CAST")
class SourceLoaderFactory private constructor(factory: ModelLoaderFactory<Any, Any>) : ModelLoaderFactory<Any, Any> by factory {
    /**
     * Kinds other than 0, 1 and 2 throw IllegalArgumentException; the cast only widens the chosen
     * factory's generic types.
     */
    constructor(kind: Int) : this(
        when (kind) {
            0 -> OkHttpUrlLoader.Factory()
            1 -> DataUrlLoader.StreamFactory<Any>()
            2 -> HttpGlideUrlLoader.Factory()
            else -> throw IllegalArgumentException("kind $kind")
        } as ModelLoaderFactory<Any, Any>
    )
}
