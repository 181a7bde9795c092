package player.media

import app.core2.AppContext
import app.player.cache.createCache
import com.google.android.exoplayer2.offline.DownloadManager

/** The app's shared download manager, which caches the videos that are played. */
object MediaDownloads {
    private val managerLazy = lazy { createCache(AppContext.app) }

    fun manager(): DownloadManager = managerLazy.value
}
