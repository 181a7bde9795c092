package image

import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient

/** The OkHttp clients that image loading uses, by name, created once and shared. */
object ImageCacheHolder {
    val cacheMap: ConcurrentHashMap<String, OkHttpClient> = ConcurrentHashMap()
}
