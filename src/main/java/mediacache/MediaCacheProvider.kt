package mediacache

import android.content.Context
import app.player.cache.getDefaultCachePath
import app.player.cache.getOrCreateCache
import com.google.android.exoplayer2.upstream.cache.Cache

/** The player's media cache: one cache per folder, in the app's default cache folder. */
object MediaCacheProvider {

    /** The name (folder path) of the default media cache. */
    fun cacheName(context: Context): String = context.getDefaultCachePath()

    fun getCache(context: Context, name: String): Cache = context.getOrCreateCache(name)
}
