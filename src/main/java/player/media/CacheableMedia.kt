package player.media

import android.net.Uri
import app.core2.AppContext
import app.player.exo.MediaModel
import app.ui.FragmentUtils
import app.coroutine.launchDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import y2.c0_2

/**
 * 可缓存的媒体源
 */
class CacheableMedia(
    private val url: String,
    private val cacheEnabled: Boolean,
) : MediaModel {

    override suspend fun onModelAttachedToPlayer(
        modelContext: ModelPlayer,
    ) {
        if (!shouldCache()) return
        // Both branches do the same work; on the main thread it moves to Dispatchers.IO so the
        // manager lookups do not block that thread.
        if (!FragmentUtils.isMainThread()) {
            // No entry adds a download keyed by the url; an entry whose b is not 3 gets e(0, url);
            // an entry at 3 is left alone.
            val cacheEntry = MediaDownloads.manager().b.d(url)
            if (cacheEntry == null) {
                MediaDownloads.manager().a(
                    d3.j_2(url, Uri.parse(url), null, A4.c0_2.o, null, null, null), 0
                )
            } else if (cacheEntry.b != 3) {
                MediaDownloads.manager().e(0, url)
            }
        } else {
            withContext(Dispatchers.IO) {
                val cacheEntry = MediaDownloads.manager().b.d(url)
                if (cacheEntry == null) {
                    MediaDownloads.manager().a(
                        d3.j_2(url, Uri.parse(url), null, A4.c0_2.o, null, null, null), 0
                    )
                } else if (cacheEntry.b != 3) {
                    MediaDownloads.manager().e(0, url)
                }
            }
        }
    }

    override fun onModelDetachedFromPlayer(
        player: ModelPlayer,
    ) {
        if (shouldCache()) {
            // Runs on the app scope and is not awaited, so detach returns at once. Unlike attach,
            // a missing entry also gets e(-100, url).
            launchDefault(AppContext.getScope()) {
                val cacheEntry = MediaDownloads.manager().b.d(url)
                if (cacheEntry == null || cacheEntry.b != 3) {
                    MediaDownloads.manager().e(-100, url)
                }
            }
        }
    }

    override suspend fun getPlayMedia(
        appCtx: CoroutineScope, modelContext: ModelPlayer,
    ): c0_2 {
        return c0_2.b(url)
    }

    override suspend fun getCacheMedia(
        appCtx: CoroutineScope, modelContext: ModelPlayer,
    ): c0_2? {
        // When caching applies, the cache source is the same url-based media as playback;
        // otherwise null.
        return if (shouldCache()) getPlayMedia(
            appCtx, modelContext
        ) else null
    }

    override fun getOverrideExtension(player: ModelPlayer): String? {
        return null
    }

    private fun shouldCache(): Boolean {
        // Plain substring checks, so "asset" anywhere in the url, e.g. ".../assets/a.mp4", turns
        // caching off.
        return cacheEnabled && !url.contains("asset") && !url.contains("rawresource")
    }
}
