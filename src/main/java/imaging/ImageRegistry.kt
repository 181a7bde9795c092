package imaging

import com.bumptech.glide.Registry
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import java.io.InputStream

/**
 * Glide's registry of image header parsers, decoders, encoders, loaders, rewinders and
 * transcoders, under the names the app's set-up code uses.
 */
@Suppress("UNCHECKED_CAST")
class ImageRegistry : Registry() {

    /** Parsers added here join the registry when headerParserList is next read. */
    val headerParsers = HeaderParsers()

    class HeaderParsers {
        val parsers: MutableList<ImageHeaderParser> = ArrayList()
    }

    private val registeredParsers = HashSet<ImageHeaderParser>()

    /** The registry's header parsers, with every parser added to headerParsers so far. */
    fun headerParserList(): List<ImageHeaderParser> {
        synchronized(headerParsers) {
            for (parser in headerParsers.parsers) {
                if (registeredParsers.add(parser)) register(parser)
            }
        }
        return imageHeaderParsers
    }

    fun appendDecoder(bucket: String, dataClass: Class<*>, resourceClass: Class<*>, decoder: Any) {
        append(bucket, dataClass as Class<Any>, resourceClass as Class<Any>, decoder as ResourceDecoder<Any, Any>)
    }

    fun appendLoader(modelClass: Class<*>, dataClass: Class<*>, factory: Any) {
        append(modelClass as Class<Any>, dataClass as Class<Any>, factory as ModelLoaderFactory<Any, Any>)
    }

    fun appendEncoder(dataClass: Class<*>, encoder: Any) {
        append(dataClass as Class<Any>, encoder as Encoder<Any>)
    }

    fun appendResourceEncoder(resourceClass: Class<*>, encoder: Any) {
        append(resourceClass as Class<Any>, encoder as ResourceEncoder<Any>)
    }

    fun registerRewinder(factory: Any) {
        register(factory as DataRewinder.Factory<*>)
    }

    fun registerTranscoder(resourceClass: Class<*>, transcodeClass: Class<*>, transcoder: Any) {
        register(resourceClass as Class<Any>, transcodeClass as Class<Any>, transcoder as ResourceTranscoder<Any, Any>)
    }

    /** Loads network images (GlideUrl to InputStream) through [factory] only. */
    fun replaceLoader(factory: Any) {
        replace(GlideUrl::class.java, InputStream::class.java, factory as ModelLoaderFactory<GlideUrl, InputStream>)
    }
}
