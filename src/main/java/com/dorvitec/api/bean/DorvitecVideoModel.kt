/*
 * Plays a single media URL and, when autoCache is set, queues that URL for offline download during
 * construction. Download lookups use the manager passed to the constructor or, if none was passed,
 * a lazily built application-wide manager. New downloads are always queued on the application-wide
 * manager. The player can ask for cached media through getCacheMedia, which rebuilds a MediaItem
 * from the stored download request, while getPlayMedia supplies the plain URL.
 * createDownloadManager ties a manager's release to a fragment's destruction, and most other
 * player callbacks return null or do nothing.
 */
package com.dorvitec.api.bean

import android.app.PendingIntent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.player.cache.createCache
import app.core2.AppContext
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadManager
import image.BitmapCallback
import kotlinx.coroutines.CoroutineScope
import lifecycle.LifecycleCallbacks
import com.google.android.exoplayer2.MediaItem
import player.media.PlayerModel
import player.media.MediaPlayer
import app.support.CommonUtils

class DorvitecVideoModel(
    private val mediaUrl: String,
    private val autoCache: Boolean = true,
    private val manager: DownloadManager? = null
) : PlayerModel {

    /**
     * This runs during construction, so building a model with default arguments starts a download
     * and, on first use, creates the shared manager.
     */
    init {
        if (autoCache) {
            startCacheVideo(mediaUrl, manager)
        }
    }

    companion object {

        /**
         * The manager is built from the application context on first access and kept for the
         * process lifetime, since nothing here releases it.
         */
        val downloadManager: DownloadManager by lazy { createCache(AppContext.getApplication()) }

        /**
         * The URL serves as the download id, matching the id given to DownloadRequest.Builder in
         * startCacheVideo, so a download queued there is found here; the result is null when none
         * is recorded.
         */
        private fun getCacheMedia(url: String, manager: DownloadManager?): Download? {
            val currentManager = manager ?: downloadManager
            return currentManager.downloadIndex.getDownload(url)
        }

        /**
         * The caller gets a manager that stays usable only until the fragment's onDestroy releases
         * it.
         */
        fun createDownloadManager(fragment: Fragment): DownloadManager {
            val cache = createCache(fragment.requireContext())
            CommonUtils.addLifecycleObserver(fragment, object : LifecycleCallbacks {
                override fun onCreate() {}
                override fun onDestroy() {}
                override fun onStop() {}
                override fun onPause() {}
                override fun onStart() {}
                override fun onResume() {}
                override fun onCreate(owner: LifecycleOwner) {
                    CommonUtils.dispatchCreate(this, owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    CommonUtils.dispatchDestroy(this, owner)
                    // Release the manager: its worker thread shuts down, and release waits until it has.
                    cache.release()
                }

                override fun onPause(owner: LifecycleOwner) {
                    CommonUtils.dispatchPause(this, owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    CommonUtils.dispatchStart(this, owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    CommonUtils.dispatchStop(this, owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    CommonUtils.dispatchResume(this, owner)
                }

            })
            return cache
        }

        fun startCacheVideo(mediaUrl: String, manager: DownloadManager?) {
            val taskState = getCacheMedia(mediaUrl, manager)
            // A record with state 3 ends the call without queueing, while any other record, or no
            // record, is queued again.
            if (taskState != null && taskState.state == 3) {
                return
            }
            // The request goes to the shared manager even when another manager was given, so a
            // later lookup in that other manager will not find it.
            val cache = downloadManager
            // The URL is both id and source, with stop reason 0, and adding an id that already
            // exists updates that download rather than creating a second one.
            cache.addDownload(DownloadRequest.Builder(mediaUrl, Uri.parse(mediaUrl)).build(), 0)
            // Resuming lets the queued work run even if the manager's downloads had been paused.
            cache.resumeDownloads()
        }
    }

    override fun getMediaId(player: MediaPlayer): String? {
        return null
    }

    override suspend fun getCacheMedia(scope: CoroutineScope, player: MediaPlayer): MediaItem? {
        val targetCache = getCacheMedia(mediaUrl, manager)
        // The stored request is used whatever the download's state is, and the method returns null
        // when no download is recorded.
        val mediaItem = targetCache?.request
        if (mediaItem != null) {
            return mediaItem.toMediaItem()
        }
        return null
    }

    override suspend fun getDownloadMedia(scope: CoroutineScope, player: MediaPlayer): MediaItem? {
        return null
    }

    override suspend fun getPlayMedia(scope: CoroutineScope, player: MediaPlayer): MediaItem? {
        // The item is built straight from the URL with no cache lookup, so this method never
        // returns null.
        return MediaItem.fromUri(mediaUrl)
    }

    override suspend fun onModelAttachedToPlayer(player: MediaPlayer) {
    }

    override fun onModelDetachedFromPlayer(player: MediaPlayer) {

    }

    override fun getOverrideExtension(player: MediaPlayer): String? {
        return null
    }

    override fun getCurrentContentTitle(player: MediaPlayer): CharSequence? {
        return null
    }

    override fun createCurrentContentIntent(player: MediaPlayer): PendingIntent? {
        return null
    }

    override fun getCurrentContentText(player: MediaPlayer): CharSequence? {
        return null
    }

    override fun getCurrentSubText(player: MediaPlayer): CharSequence? {
        return null
    }

    override fun getCurrentLargeIcon(player: MediaPlayer, callback: BitmapCallback?): Bitmap? {
        return null
    }
}
