/*
 * Collects process-wide helpers for an Android media and image stack as companion functions, next
 * to an abstract base that receives Glide lifecycle callbacks and leaves item moves, swaps,
 * filtering and reorder handling to subclasses. The largest helper builds a new ImageRegistry for
 * Glide, filling it with header parsers, encoders, decoders, loaders, rewinders and transcoders.
 * It then lets each given module and an optional AppGlideModule adjust that registry. The other
 * helpers copy text to the clipboard, prepare an OkHttp builder, form an RTP DataSpec, lazily
 * create a main-thread Handler, and cache ExoPlayer effect builders found by reflection. They also
 * replace a player's model list and restart loading, and suppress layout on a ViewGroup. State
 * shared across calls lives in companion fields: the main handler, the reflected constructors and
 * methods, and a flag that turns layout suppression off once it proves unavailable.
 */
package app.media2

import app.core2.AppContext
import app.core2.DebugFlags
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.transcode.BitmapDrawableTranscoder
import app.livedata.ResultState
import app.media.MediaCodecFactory
import app.playback.BasePlayer
import app.playback.PlayerStartLambda
import player.media.PlayerModel
import player.media.MediaPlayer
import media.MediaListener
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import androidx.work.impl.WorkDatabase
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser
import com.bumptech.glide.load.resource.gif.GifFrameResourceDecoder
import bitmap.IdentityDecoder
import bitmap.PlatformBitmapDecoder
import bitmap.SampledBitmapDecoder
import bitmap.VideoFrameDecoder
import bitmap.WrappingDecoder
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideContext
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.dorvitec.api.bean.ApiDeviceModel
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableEncoder
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder
import com.bumptech.glide.gifdecoder.GifDecoder
import com.google.common.util.concurrent.AbstractFuture
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder
import com.bumptech.glide.load.resource.gif.StreamGifDecoder
import okhttp3.Cache
import okhttp3.OkHttpClient.Builder as OkHttpClientConfig
import imaging.ImageRegistry
import java.io.File
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.net.URL
import java.nio.ByteBuffer
import java.util.Locale
import kotlinx.coroutines.launch
import layout.LayoutSuppressor
import loader.AssetLoaderFactory
import loader.BasicLoaderFactory
import loader.ContextLoaderFactory
import loader.DataHandler
import com.bumptech.glide.load.model.FileLoader.Factory as FileLoaderFactory
import com.bumptech.glide.load.model.GlideUrl
import loader.ResolverLoaderFactory
import loader.ResourceLoaderFactory
import livedata.LiveDataUtils
import com.bumptech.glide.load.data.InputStreamRewinder
import rewind.RewinderFactory
import source.SourceLoaderFactory
import androidx.sqlite.db.SupportSQLiteQuery
import com.bumptech.glide.load.resource.transcode.DrawableBytesTranscoder
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader
import com.bumptech.glide.load.model.stream.UrlLoader.StreamFactory as UrlLoaderFactory
import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder
import com.google.android.exoplayer2.upstream.DataSpec
import com.bumptech.glide.manager.LifecycleListener

abstract class MediaHelper : LifecycleListener {

    companion object {
        @JvmField
        var supportsSuppressLayout = true
        @JvmField
        var mainHandler: Handler? = null
        @JvmField
        var cachedValueA: String = ""
        @JvmField
        var cachedValueB: String = ""
        @JvmField
        var cachedValueC: String = ""
        @JvmField
        var deviceModel: ApiDeviceModel? = null

        /**
         * These three are filled together by initExoPlayerReflection and are non-null only after
         * its scale-and-rotate lookups all succeed. setRotationDegreesMethod takes a primitive
         * float, so it must be invoked with a float argument.
         */
        @JvmField
        var scaleRotateBuilderConstructor: Constructor<*>? = null
        @JvmField
        var setRotationDegreesMethod: Method? = null
        @JvmField
        var scaleRotateBuildMethod: Method? = null

        /**
         * initExoPlayerReflection fills this pair together once the frame-processor builder class
         * and its build method have both been found.
         */
        @JvmField
        var frameProcessorBuilderConstructor: Constructor<*>? = null
        @JvmField
        var frameProcessorBuildMethod: Method? = null

        /**
         * A null text returns before the clipboard service is touched. Otherwise the clip label is
         * the current packageNameValue value and the clip body is the text.
         */
        fun copyToClipboard(text: String?) {
            if (text == null) return
            val cm = AppContext.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText(AppContext.packageNameValue.value, text))
        }

        /**
         * Creates a new registry rather than changing the one Glide already holds, and returns it
         * to the caller. Several entries share the same source and target types, such as Uri to
         * InputStream, which has many factories. Their relative order is the order in which they
         * are appended below.
         */
        fun initGlideRegistry(glide: Glide, glideModules: List<OkHttpGlideModule>, liveDataUtils: com.bumptech.glide.module.AppGlideModule?): ImageRegistry {
            val pool = glide.bitmapPool
            val glideContext = glide.context as GlideContext
            val context = glideContext.applicationContext
            val registry = glideContext.experiments
            val registryContainer = ImageRegistry()
            val defaultParser = DefaultImageHeaderParser()
            val defaultParsers = registryContainer.headerParsers
            // Header parsers are added under the parser registry's lock
            synchronized(defaultParsers) {
                defaultParsers.parsers.add(defaultParser)
            }
            // From API 27 an EXIF-based parser is added after the default one, so the default
            // parser stays first in the list.
            if (Build.VERSION.SDK_INT >= 27) {
                val exifParser = ExifInterfaceImageHeaderParser()
                val exifParsers = registryContainer.headerParsers
                synchronized(exifParsers) {
                    exifParsers.parsers.add(exifParser)
                }
            }
            val resources = context.resources
            // This parser list is shared by the GIF and animated-image decoders below, so they see
            // the parsers added above.
            val glideContext2 = registryContainer.headerParserList()
            val arrayPool = glide.arrayPool
            val byteBufferGifDecoder = ByteBufferGifDecoder(context, glideContext2, pool, arrayPool)
            // One instance is kept because it is registered both for ParcelFileDescriptor to
            // Bitmap and, wrapped, for ParcelFileDescriptor to BitmapDrawable.
            val fileDecoder: ResourceDecoder<*, *> = VideoFrameDecoder(pool, MediaCodecFactory(15))
            // The downsampler is shared by the sampled and wrapping bitmap decoders chosen below,
            // so they use the same pools and display metrics.
            val downsampler = Downsampler(registryContainer.headerParserList(), resources.displayMetrics, pool, arrayPool)
            val byteBufferBitmapDecoder: ResourceDecoder<*, *>
            val streamBitmapDecoder: ResourceDecoder<*, *>
            // Below API 28, or when the experiments flags have no EnableImageDecoderForBitmaps key, bitmaps
            // decode through the shared downsampler. Otherwise the platform decoders are used for
            // both ByteBuffer and InputStream.
            if (Build.VERSION.SDK_INT < 28 || !registry.isEnabled(Class.forName("com.bumptech.glide.GlideBuilder\$EnableImageDecoderForBitmaps") as Class<Nothing>)) {
                byteBufferBitmapDecoder = SampledBitmapDecoder(downsampler, 0)
                streamBitmapDecoder = WrappingDecoder(2, downsampler, arrayPool)
            } else {
                streamBitmapDecoder = PlatformBitmapDecoder(1)
                byteBufferBitmapDecoder = PlatformBitmapDecoder(0)
            }
            // On API 28 and up, animated-image decoders for InputStream and ByteBuffer are
            // appended to Drawable under "Animation" before any other decoder is registered.
            if (Build.VERSION.SDK_INT >= 28) {
                registryContainer.appendDecoder("Animation", InputStream::class.java, Drawable::class.java, AnimatedImageDecoder.streamDecoder(glideContext2, arrayPool))
                registryContainer.appendDecoder("Animation", ByteBuffer::class.java, Drawable::class.java, AnimatedImageDecoder.byteBufferDecoder(glideContext2, arrayPool))
            }
            val uriDecoder: ResourceDecoder<*, *> = ResourceDrawableDecoder(context)
            val bitmapEncoder = BitmapEncoder(arrayPool)
            val bitmapTranscoder = BitmapBytesTranscoder()
            val gifBytesTranscoder = GifDrawableBytesTranscoder()
            val contentResolver = context.contentResolver
            registryContainer.appendEncoder(ByteBuffer::class.java, DataHandler(2))
            registryContainer.appendEncoder(InputStream::class.java, StreamEncoder(arrayPool))
            // The ByteBuffer and InputStream bitmap decoders are whichever pair the API and flag
            // check above chose. The BitmapDrawable decoders further down wrap these same
            // instances.
            registryContainer.appendDecoder("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferBitmapDecoder)
            registryContainer.appendDecoder("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)
            // When Build.FINGERPRINT is exactly "robolectric", this sampled decoder is not
            // registered, so only fileDecoder handles ParcelFileDescriptor to Bitmap.
            if (!"robolectric".equals(Build.FINGERPRINT)) {
                registryContainer.appendDecoder("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, SampledBitmapDecoder(downsampler, 1))
            }
            registryContainer.appendDecoder("Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java, VideoFrameDecoder(pool, MediaCodecFactory(12)))
            registryContainer.appendDecoder("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, fileDecoder)
            registryContainer.appendLoader(Bitmap::class.java, Bitmap::class.java, BasicLoaderFactory.identity)
            registryContainer.appendDecoder("Bitmap", Bitmap::class.java, Bitmap::class.java, IdentityDecoder(0))
            registryContainer.appendResourceEncoder(Bitmap::class.java, bitmapEncoder)
            registryContainer.appendDecoder("BitmapDrawable", ByteBuffer::class.java, BitmapDrawable::class.java, WrappingDecoder(resources, byteBufferBitmapDecoder))
            registryContainer.appendDecoder("BitmapDrawable", InputStream::class.java, BitmapDrawable::class.java, WrappingDecoder(resources, streamBitmapDecoder))
            registryContainer.appendDecoder("BitmapDrawable", ParcelFileDescriptor::class.java, BitmapDrawable::class.java, WrappingDecoder(resources, fileDecoder))
            registryContainer.appendResourceEncoder(BitmapDrawable::class.java, BitmapDrawableEncoder(pool, bitmapEncoder))
            registryContainer.appendDecoder("Animation", InputStream::class.java, GifDrawable::class.java, StreamGifDecoder(glideContext2, byteBufferGifDecoder, arrayPool))
            registryContainer.appendDecoder("Animation", ByteBuffer::class.java, GifDrawable::class.java, byteBufferGifDecoder)
            registryContainer.appendResourceEncoder(GifDrawable::class.java, MediaCodecFactory(28))
            registryContainer.appendLoader(GifDecoder::class.java, GifDecoder::class.java, BasicLoaderFactory.identity)
            registryContainer.appendDecoder("Bitmap", GifDecoder::class.java, Bitmap::class.java, GifFrameResourceDecoder(pool))
            registryContainer.appendDecoder("legacy_append", Uri::class.java, Drawable::class.java, uriDecoder)
            registryContainer.appendDecoder("legacy_append", Uri::class.java, Bitmap::class.java, WrappingDecoder(1, uriDecoder, pool))
            // Rewinders are registered in this order: a RewinderFactory first, the InputStream
            // rewinder on the shared arrayPool next, and, outside robolectric, one more
            // RewinderFactory last.
            registryContainer.registerRewinder(RewinderFactory(2))
            registryContainer.appendLoader(File::class.java, ByteBuffer::class.java, BasicLoaderFactory(3))
            registryContainer.appendLoader(File::class.java, InputStream::class.java, FileLoaderFactory(DataHandler(5)))
            registryContainer.appendDecoder("legacy_append", File::class.java, File::class.java, IdentityDecoder(2))
            registryContainer.appendLoader(File::class.java, ParcelFileDescriptor::class.java, FileLoaderFactory(DataHandler(4)))
            registryContainer.appendLoader(File::class.java, File::class.java, BasicLoaderFactory.identity)
            registryContainer.registerRewinder(InputStreamRewinder.Factory(arrayPool))
            if (!"robolectric".equals(Build.FINGERPRINT)) {
                registryContainer.registerRewinder(RewinderFactory(1))
            }
            val intStreamUri = ContextLoaderFactory(context, 2)
            val intStreamFile = ContextLoaderFactory(context, 0)
            val intStreamDrawable = ContextLoaderFactory(context, 1)
            // Each Int loader is registered under both int and Integer. A model passed as a boxed
            // Integer is looked up by a different class than a primitive int, and registering only
            // one would leave the other without a loader.
            registryContainer.appendLoader(Int::class.javaPrimitiveType!!, InputStream::class.java, intStreamUri)
            registryContainer.appendLoader(Int::class.javaObjectType, InputStream::class.java, intStreamUri)
            registryContainer.appendLoader(Int::class.javaPrimitiveType!!, AssetFileDescriptor::class.java, intStreamFile)
            registryContainer.appendLoader(Int::class.javaObjectType, AssetFileDescriptor::class.java, intStreamFile)
            registryContainer.appendLoader(Int::class.javaPrimitiveType!!, Drawable::class.java, intStreamDrawable)
            registryContainer.appendLoader(Int::class.javaObjectType, Drawable::class.java, intStreamDrawable)
            registryContainer.appendLoader(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 5))
            registryContainer.appendLoader(Uri::class.java, AssetFileDescriptor::class.java, ContextLoaderFactory(context, 4))
            // Resource-based loaders add a second set of Int entries to Uri, AssetFileDescriptor
            // and InputStream. These come after the context-based ones for the same pairs.
            val uriFromResource = ResourceLoaderFactory(resources, 2)
            val fdFromResource = ResourceLoaderFactory(resources, 0)
            val streamFromResource = ResourceLoaderFactory(resources, 1)
            registryContainer.appendLoader(Int::class.javaObjectType, Uri::class.java, uriFromResource)
            registryContainer.appendLoader(Int::class.javaPrimitiveType!!, Uri::class.java, uriFromResource)
            registryContainer.appendLoader(Int::class.javaObjectType, AssetFileDescriptor::class.java, fdFromResource)
            registryContainer.appendLoader(Int::class.javaPrimitiveType!!, AssetFileDescriptor::class.java, fdFromResource)
            registryContainer.appendLoader(Int::class.javaObjectType, InputStream::class.java, streamFromResource)
            registryContainer.appendLoader(Int::class.javaPrimitiveType!!, InputStream::class.java, streamFromResource)
            // String and Uri each get several InputStream loaders from different factories.
            // SourceLoaderFactory(1) is appended for both before the other String loaders.
            registryContainer.appendLoader(String::class.java, InputStream::class.java, SourceLoaderFactory(1))
            registryContainer.appendLoader(Uri::class.java, InputStream::class.java, SourceLoaderFactory(1))
            registryContainer.appendLoader(String::class.java, InputStream::class.java, BasicLoaderFactory(6))
            registryContainer.appendLoader(String::class.java, ParcelFileDescriptor::class.java, BasicLoaderFactory(5))
            registryContainer.appendLoader(String::class.java, AssetFileDescriptor::class.java, BasicLoaderFactory(4))
            registryContainer.appendLoader(Uri::class.java, InputStream::class.java, AssetLoaderFactory(context.assets, 1))
            registryContainer.appendLoader(Uri::class.java, AssetFileDescriptor::class.java, AssetLoaderFactory(context.assets, 0))
            registryContainer.appendLoader(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 6))
            registryContainer.appendLoader(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 7))
            // From API 29 the MediaStore-specific Uri loaders for InputStream and
            // ParcelFileDescriptor are appended before the content-resolver loaders below.
            if (Build.VERSION.SDK_INT >= 29) {
                registryContainer.appendLoader(Uri::class.java, InputStream::class.java, QMediaStoreUriLoader.InputStreamFactory(context))
                registryContainer.appendLoader(Uri::class.java, ParcelFileDescriptor::class.java, QMediaStoreUriLoader.FileDescriptorFactory(context))
            }
            registryContainer.appendLoader(Uri::class.java, InputStream::class.java, ResolverLoaderFactory(contentResolver, 2))
            registryContainer.appendLoader(Uri::class.java, ParcelFileDescriptor::class.java, ResolverLoaderFactory(contentResolver, 1))
            registryContainer.appendLoader(Uri::class.java, AssetFileDescriptor::class.java, ResolverLoaderFactory(contentResolver, 0))
            registryContainer.appendLoader(Uri::class.java, InputStream::class.java, BasicLoaderFactory(7))
            registryContainer.appendLoader(URL::class.java, InputStream::class.java, UrlLoaderFactory())
            registryContainer.appendLoader(Uri::class.java, File::class.java, ContextLoaderFactory(context, 3))
            registryContainer.appendLoader(GlideUrl::class.java, InputStream::class.java, SourceLoaderFactory(2))
            registryContainer.appendLoader(ByteArray::class.java, ByteBuffer::class.java, BasicLoaderFactory(1))
            registryContainer.appendLoader(ByteArray::class.java, InputStream::class.java, BasicLoaderFactory(2))
            registryContainer.appendLoader(Uri::class.java, Uri::class.java, BasicLoaderFactory.identity)
            registryContainer.appendLoader(Drawable::class.java, Drawable::class.java, BasicLoaderFactory.identity)
            registryContainer.appendDecoder("legacy_append", Drawable::class.java, Drawable::class.java, IdentityDecoder(1))
            // Transcoders map decoded resources to display or byte forms. Drawable to ByteArray is
            // built from the Bitmap and GIF byte transcoders registered on either side of it.
            registryContainer.registerTranscoder(Bitmap::class.java, BitmapDrawable::class.java, BitmapDrawableTranscoder(resources))
            registryContainer.registerTranscoder(Bitmap::class.java, ByteArray::class.java, bitmapTranscoder)
            registryContainer.registerTranscoder(Drawable::class.java, ByteArray::class.java, DrawableBytesTranscoder(pool, bitmapTranscoder, gifBytesTranscoder))
            registryContainer.registerTranscoder(GifDrawable::class.java, ByteArray::class.java, gifBytesTranscoder)
            // A separate VideoFrameDecoder is used here, and it is also wrapped for ByteBuffer to
            // BitmapDrawable under "legacy_append".
            val bitmapDecoder = VideoFrameDecoder(pool, MediaCodecFactory(13))
            registryContainer.appendDecoder("legacy_append", ByteBuffer::class.java, Bitmap::class.java, bitmapDecoder)
            registryContainer.appendDecoder("legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java, WrappingDecoder(resources, bitmapDecoder))

            // The same replaceLoader call runs once per module, so an empty list skips it. If the
            // call throws AbstractMethodError, it is rethrown as an IllegalStateException that
            // names that module's class.
            for (module in glideModules) {
                try {
                    registryContainer.replaceLoader(SourceLoaderFactory(0))
                } catch (e: AbstractMethodError) {
                    throw IllegalStateException(
                        "Attempting to register a Glide v3 module. If you see this, you or one of your dependencies may be including Glide v3 even though you're using Glide v4. You'll need to find and remove (or update) the offending dependency. The v3 module name is: " + module.javaClass.name,
                        e
                    )
                }
            }
            // When non-null, the app module's registerComponents gets the context, the Glide
            // instance and the new registry, so it can add to or replace what was set up above.
            if (liveDataUtils != null) {
                liveDataUtils.registerComponents(context, glide, registryContainer)
            }
            return registryContainer
        }

        /**
         * Returns the OkHttp builder, not a built client, so callers can add more settings before
         * calling build.
         */
        fun buildHttpClient(): OkHttpClientConfig {
            val enabled = DebugFlags.enabled
            // maxSize is fixed at 0, so the cache branch does not run and the client is returned
            // without a Cache.
            val maxSize = 0L
            val client = OkHttpClientConfig()
            if (maxSize > 0L) {
                val cacheDir = File(AppContext.application.getExternalCacheDir(), "okhttpcache")
                val cache = Cache(cacheDir, maxSize)
                client.cache(cache)
            }
            return client
        }

        fun createRtpDataSource(port: Int): DataSpec {
            val address = String.format(Locale.US, "rtp://0.0.0.0:%d", port)
            val uri = Uri.parse(address)
            return DataSpec(uri)
        }

        /**
         * Creates the Handler on first use and returns the stored one afterwards. The field is
         * read into a local and asserted non-null because it is a nullable mutable property.
         */
        fun getMainHandler(): Handler {
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
            val handler = mainHandler
            return handler!!
        }

        /**
         * Guava's memoize calls the given supplier on the first get and caches its result. Later
         * gets return that cached value without calling the supplier again.
         */
        fun wrapAsSerializable(value: Supplier<Any?>): Supplier<Any?> = Suppliers.memoize(value)

        // Resolves the ExoPlayer effect builders reflectively and caches them
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun initExoPlayerReflection() {
            // Each group is looked up only when one of its fields is still null, so repeated calls
            // do no reflection once both groups are cached. The fields are assigned only after
            // every lookup in the group succeeds. A ClassNotFoundException or
            // NoSuchMethodException therefore leaves that group unset rather than partly set.
            if (scaleRotateBuilderConstructor == null || setRotationDegreesMethod == null || scaleRotateBuildMethod == null) {
                val builderClass = Class.forName("com.google.android.exoplayer2.effect.ScaleAndRotateTransformation\$Builder")
                val ctor = builderClass.getConstructor()
                val method = builderClass.getMethod("setRotationDegrees", java.lang.Float.TYPE)
                val method2 = builderClass.getMethod("build")
                scaleRotateBuilderConstructor = ctor
                setRotationDegreesMethod = method
                scaleRotateBuildMethod = method2
            }
            // This group is checked on its own, so it is resolved even when the scale-and-rotate
            // group was already cached.
            if (frameProcessorBuilderConstructor == null || frameProcessorBuildMethod == null) {
                val builderClass2 = Class.forName("com.google.android.exoplayer2.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
                val ctor2 = builderClass2.getConstructor()
                val method3 = builderClass2.getMethod("build")
                frameProcessorBuilderConstructor = ctor2
                frameProcessorBuildMethod = method3
            }
        }

        /**
         * Requires the receiver to be a BasePlayer, because the cast fails otherwise. A null
         * models list leaves the player with an empty list. The default startPosition of -1 is
         * passed unchanged to PlayerStartLambda.
         */
        fun MediaPlayer.updateMediaModels(models: List<PlayerModel>?, autoPlay: Boolean, startPosition: Long = -1L) {
            val basePlayer = this as BasePlayer
            basePlayer.resetState()
            val host = basePlayer.config
            val listeners = host.listeners(basePlayer)
            // Listener lists are copied before iterating, so a listener that adds or removes
            // listeners inside its callback does not disturb the loop.
            for (link in listeners.toList()) {
                val listener = link as MediaListener<Any?>
                listener.onStopMedia(basePlayer)
            }
            // The current item and a copy of the old list are taken before the list is cleared.
            // This is how onModelsChange and onModelChange receive the previous values.
            val oldModel = basePlayer.getCurrentItem()
            val oldSnapshot = host.models(basePlayer).toList()
            host.models(basePlayer).clear()
            if (models != null) {
                host.models(basePlayer).addAll(models)
            }
            for (link in host.listeners(basePlayer).toList()) {
                val listener = link as MediaListener<Any?>
                listener.onModelsChange(basePlayer, oldSnapshot)
            }
            // The old model is detached only after listeners have seen the new list. If no item
            // was current, nothing is detached.
            oldModel?.onModelDetachedFromPlayer(basePlayer)
            // The index is reset to 0 even when the new list is empty.
            host.currentIndex = 0
            for (link in host.listeners(basePlayer).toList()) {
                val listener = link as MediaListener<Any?>
                listener.onModelChange(basePlayer, oldModel)
                // With autoPlay set, each listener gets onStartPrepareMedia right after its own
                // onModelChange, before the next listener is notified.
                if (autoPlay) {
                    listener.onStartPrepareMedia(basePlayer)
                }
            }
            // A running load is cancelled before the new job is stored, so two start jobs for
            // different model lists do not run at once.
            if (basePlayer.isLoading()) {
                basePlayer.loadJob?.cancel()
            }
            basePlayer.loadJob = basePlayer.getCoroutineScope().launch {
                PlayerStartLambda(basePlayer, autoPlay, startPosition).run(this)
            }
        }

        /**
         * Passes the query to the database unchanged. The returned Cursor belongs to the caller,
         * who must close it.
         */
        fun queryWorkDatabase(db: WorkDatabase, sqLiteQuery: SupportSQLiteQuery): Cursor {
            return db.query(sqLiteQuery)
        }

        /**
         * Each listed extension is replaced wherever it appears, and the match is case-sensitive.
         * For example, photo.png with size 200 becomes photo_200.png, while .Png or .webp names
         * come back unchanged, and a null name returns null.
         */
        fun appendSizeSuffix(name: String?, size: String): String? {
            if (name == null) return null
            return name
                .replace(".png", "_$size.png")
                .replace(".jpg", "_$size.jpg")
                .replace(".jpeg", "_$size.jpeg")
                .replace(".JPG", "_$size.JPG")
                .replace(".PNG", "_$size.PNG")
        }

        /**
         * Forwards to update, with count defaulting to null when the caller leaves it out.
         */
        fun dispatchWithOptionalArg(jobState: ResultState, value: Any?, count: Int? = null) {
            jobState.update(value, count)
        }

        /**
         * On API 29 and up the call is made directly. Below that, it runs only while
         * supportsSuppressLayout is still true.
         */
        fun setLayoutSuppressed(view: android.view.ViewGroup, suppress: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                LayoutSuppressor.suppressLayout(view, suppress)
                return
            }
            if (supportsSuppressLayout) {
                try {
                    LayoutSuppressor.suppressLayout(view, suppress)
                } catch (e: NoSuchMethodError) {
                    // After one NoSuchMethodError, every later call below API 29 skips
                    // suppression, so the request becomes a silent no-op for the rest of the
                    // process.
                    supportsSuppressLayout = false
                }
            }
        }
    }

    /**
     * Lifecycle start and stop need no work in this base, so subclasses do not have to override
     * them.
     */
    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * Subclasses implement these item operations; the first three report their outcome as a
     * Boolean.
     */
    abstract fun moveItem(holder: AbstractFuture<*>, index: Any?, page: Any?): Boolean

    abstract fun replaceItem(holder: AbstractFuture<*>, oldPageItem: Any?, newPageItem: Any?): Boolean

    abstract fun swapItems(holder: AbstractFuture<*>, left: Any?, right: Any?): Boolean

    abstract fun filterByKey(key: String, items: List<*>): List<*>

    abstract fun onReordered(item: Any?, targetItem: Any?)

    abstract fun onThreadAttached(item: Any?, thread: Thread?)
}
