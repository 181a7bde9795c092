/*
 * Player model for one URL that, with caching on, keeps a matching entry in the shared download
 * manager while attached. Attaching adds the download or sets its stop reason to 0, and detaching
 * sets stop reason -100 on entries not in state 3. Play and cache media are both built straight
 * from the URL.
 */
package player.media

import android.net.Uri
import app.core2.AppContext
import ui.FragmentUtils
import launcher.CoroutineLauncher.launchDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadRequest

/**
 * 可缓存的媒体源
 */
class CacheableMedia(
    private val url: String,
    private val cacheEnabled: Boolean,
) : PlayerModel {

    override suspend fun onModelAttachedToPlayer(
        modelContext: MediaPlayer,
    ) {
        // Asset and raw-resource URLs, or a disabled flag, skip all download bookkeeping.
        if (!shouldCache()) return
        // Off the main thread the index is read in place; on it, the same steps move to
        // Dispatchers.IO so the lookup stays off the main thread.
        if (!FragmentUtils.isMainThread()) {
            val cacheEntry = MediaDownloads.manager().downloadIndex.getDownload(url)
            // A URL with no entry gets a new request keyed by the URL itself; entries already in
            // state 3 are left untouched.
            if (cacheEntry == null) {
                MediaDownloads.manager().addDownload(
                    DownloadRequest.Builder(url, Uri.parse(url)).build(), 0
                )
            } else if (cacheEntry.state != 3) {
                MediaDownloads.manager().setStopReason(url, 0)
            }
        } else {
            withContext(Dispatchers.IO) {
                val cacheEntry = MediaDownloads.manager().downloadIndex.getDownload(url)
                if (cacheEntry == null) {
                    MediaDownloads.manager().addDownload(
                        DownloadRequest.Builder(url, Uri.parse(url)).build(), 0
                    )
                } else if (cacheEntry.state != 3) {
                    MediaDownloads.manager().setStopReason(url, 0)
                }
            }
        }
    }

    override fun onModelDetachedFromPlayer(
        player: MediaPlayer,
    ) {
        if (shouldCache()) {
            // This callback is not suspending, so the lookup is handed to launchDefault with the
            // app-wide scope and may run after detach returns.
            launchDefault(AppContext.getScope()) {
                val cacheEntry = MediaDownloads.manager().downloadIndex.getDownload(url)
                if (cacheEntry == null || cacheEntry.state != 3) {
                    MediaDownloads.manager().setStopReason(url, -100)
                }
            }
        }
    }

    override suspend fun getPlayMedia(
        appCtx: CoroutineScope, modelContext: MediaPlayer,
    ): MediaItem {
        return MediaItem.fromUri(url)
    }

    override suspend fun getCacheMedia(
        appCtx: CoroutineScope, modelContext: MediaPlayer,
    ): MediaItem? {
        return if (shouldCache()) getPlayMedia(
            appCtx, modelContext
        ) else null
    }

    override fun getOverrideExtension(player: MediaPlayer): String? {
        return null
    }

    private fun shouldCache(): Boolean {
        return cacheEnabled && !url.contains("asset") && !url.contains("rawresource")
    }
}
