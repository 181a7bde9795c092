/*
 * Wraps an ExoPlayer behind BasePlayer and the app's listener registry. preparePlayer resolves a
 * media item from a PlayerModel, picks a data source and source factory, and sets the source on
 * the player. It either starts at once or defers prepare and seek until setPlayWhenReady(true). As
 * a Player.Listener it translates ExoPlayer's integer states and reasons into the app's
 * PlaybackState and PlayWhenReadyReason values and passes them to config.listenersOf(this).
 * pendingPlayWhenReady and pendingSeekPosition carry the deferred start between preparePlayer,
 * setPlayWhenReady and resetState.
 */
package app.player.exo

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory as CachingSourceFactory
import com.google.android.exoplayer2.source.dash.DashMediaSource.Factory as DashMediaSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource.Factory as HlsMediaSourceFactory
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource.Factory as RtspMediaSourceFactory
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource.Factory as SsMediaSourceFactory
import com.google.android.exoplayer2.Player.Commands as CommandSet
import com.google.android.exoplayer2.Player.Events as EventSet
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player.Listener as PlayerEventListener
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Player.PositionInfo as PositionDetails
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.upstream.DefaultDataSource.Factory as ContextSourceFactory
import errors.MessageException
import com.google.android.exoplayer2.util.Util
import configuration.PlayerConfig
import app.ui.callbacks.SwitchingAction
import mediacache.MediaCacheProvider
import com.google.android.exoplayer2.metadata.Metadata
import player.DataSourceFactories
import media.PlayWhenReadyReason
import media.PlaybackState
import player.media.PlayerModel
import app.playback.BasePlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory as MediaSourceBuilder
import com.google.android.exoplayer2.source.MediaSource.Factory as MediaSourceCreator
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory as HttpSourceFactory
import com.google.android.exoplayer2.upstream.DataSource.Factory as UpstreamFactory
import com.google.android.exoplayer2.video.VideoSize
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ExoPlayerModel(context: Context, val exoPlayerConfig: PlayerConfig, val sourceType: Int?) : BasePlayer(context, exoPlayerConfig), PlayerEventListener {
    /**
     * Tri-state: null means no start is pending (fresh or reset), false means a source is set but
     * prepare and seek wait for setPlayWhenReady(true), and true means prepare has already been
     * called.
     */
    var pendingPlayWhenReady: Boolean? = null
    /**
     * Built on first use; exoPlayer() reads it and casts the value to ExoPlayer, so any access
     * creates the player.
     */
    val playerLazy = lazy(SwitchingAction(8, this, context))

    /**
     * Start position held while prepare is deferred; -1 means none, and seekTo skips negative
     * values.
     */
    var pendingSeekPosition: Long = -1

    /**
     * Suspends while the model resolves media, so the current item may change meanwhile; a cached
     * item is preferred over a plain play item. Example: playWhenReady = false with position =
     * 30000 sets the source, stores 30000 and stops ticking; a later setPlayWhenReady(true)
     * prepares and seeks to 30000.
     */
    suspend fun preparePlayer(coroutineScope: CoroutineScope, model: PlayerModel, playWhenReady: Boolean, position: Long) {
        // Cleared first so a deferred start from a previous item cannot be picked up while this
        // one is resolving.
        pendingPlayWhenReady = null

        var mediaItem = model.getCacheMedia(coroutineScope, this)
        val cacheDataSourceFactory = if (mediaItem != null) {
            val cache = MediaCacheProvider.getCache(context, MediaCacheProvider.cacheName(context))
            // CookieHandler.setDefault is JVM-wide, so this accept-original-server policy applies
            // to every connection that consults the default handler, not only this player.
            val cookieManager = CookieManager()
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            CookieHandler.setDefault(cookieManager)
            val factory = CachingSourceFactory()
            factory.setCache(cache)
            factory.setUpstreamDataSourceFactory(DataSourceFactories.create(context))
            // Without a write sink the cache is only read from
            factory.setCacheWriteDataSinkFactory(null)
            factory
        } else null

        if (mediaItem == null) {
            mediaItem = model.getPlayMedia(coroutineScope, this)
        }

        // Drops the result when the model is no longer the current item, which can happen while
        // the calls above were suspended; no listener is notified in that case.
        if (model != this.getCurrentItem()) return
        if (mediaItem == null) {
            // Listeners are iterated over a copied list, so a callback can add or remove listeners
            // without disturbing the loop.
            config.listenersOf(this).toList().forEach { it.onError(this, MessageException("onCallPlayMedia is null result")) }
        } else {
            config.listenersOf(this).toList().forEach { it.onSuccessPrepareMedia(this) }
            val mediaSource = if (cacheDataSourceFactory != null) {
                MediaSourceBuilder(cacheDataSourceFactory).createMediaSource(mediaItem)
            } else {
                val extension = model.getOverrideExtension(this)
                // This branch runs only when cacheDataSourceFactory is null, so the factory here
                // is always DataSourceFactories.create.
                val mediaSourceFactory = cacheDataSourceFactory ?: DataSourceFactories.create(this.context)
                val localConfiguration = mediaItem.localConfiguration
                // Codes follow ExoPlayer's C.CONTENT_TYPE values: 0 DASH, 1 SmoothStreaming, 2
                // HLS, 3 RTSP, 4 other. An explicit extension overrides URI inference: "M3U8"
                // lowercases to "m3u8" and selects 2, while an unknown extension falls to 4,
                // progressive.
                val contentType = if (extension.isNullOrBlank()) {
                    Util.inferContentType(localConfiguration?.uri ?: Uri.EMPTY)
                } else when (extension.lowercase()) {
                    "mpd" -> 0
                    "ism", "isml" -> 1
                    "m3u8" -> 2
                    else -> 4
                }
                val factory: MediaSourceCreator = when (contentType) {
                    0 -> DashMediaSourceFactory(mediaSourceFactory)
                    1 -> SsMediaSourceFactory(mediaSourceFactory)
                    2 -> HlsMediaSourceFactory(mediaSourceFactory)
                    // RTSP builds its own data access and does not use mediaSourceFactory.
                    3 -> RtspMediaSourceFactory()
                    4 -> {
                        // The rtmp check is evaluated but its result is not used
                        if ((extension == null || !extension.equals("rtmp", ignoreCase = true)) && localConfiguration != null) {
                            localConfiguration.uri?.toString()?.startsWith("rtmp")
                        }
                        // http and https URIs use the app's factory; any other scheme goes through
                        // a DefaultDataSource wrapping a plain DefaultHttpDataSource, since the
                        // cache factory is null here.
                        val progressiveFactory: UpstreamFactory =
                            if (localConfiguration?.uri?.scheme == "http" || localConfiguration?.uri?.scheme == "https") {
                                mediaSourceFactory
                            } else {
                                cacheDataSourceFactory ?: ContextSourceFactory(this.context, HttpSourceFactory())
                            }
                        MediaSourceBuilder(progressiveFactory)
                    }
                    else -> throw IllegalArgumentException("Unsupported type: $contentType")
                }
                factory.createMediaSource(mediaItem)
            }

            // Replace the player's playlist with the single media source
            val player = exoPlayer()
            player.setMediaSource(mediaSource)
            // Playing now: prepare and seek run immediately, and the pending values are marked
            // done with true and -1.
            if (playWhenReady) {
                this.pendingPlayWhenReady = true
                player.playWhenReady = true
                this.resumeTicking()
                (exoPlayer() as Player).prepare()
                this.seekTo(position)
                this.pendingSeekPosition = -1
            } else {
                // Deferred: the source is set but prepare is not called, so nothing loads until
                // setPlayWhenReady(true) consumes these values.
                this.pendingPlayWhenReady = false
                this.pendingSeekPosition = position

                this.stopTicking()
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        config.listenersOf(this).toList().forEach {
            // Reports the player's current playWhenReady rather than the callback argument. Reason
            // codes 1 to 5 match ExoPlayer's PLAY_WHEN_READY_CHANGE_REASON constants, and anything
            // else becomes OTHER.
            it.onPlayWhenReadyChanged(this, (exoPlayer() as Player).playWhenReady, when (reason) {
                1 -> PlayWhenReadyReason.USER_REQUEST
                2 -> PlayWhenReadyReason.AUDIO_FOCUS_LOSS
                3 -> PlayWhenReadyReason.AUDIO_BECOMING_NOISY
                4 -> PlayWhenReadyReason.REMOTE
                5 -> PlayWhenReadyReason.END_OF_MEDIA_ITEM
                else -> PlayWhenReadyReason.OTHER
            })
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        config.listenersOf(this).toList().forEach {
            // 1 to 4 are ExoPlayer's STATE_IDLE, STATE_BUFFERING, STATE_READY and STATE_ENDED; any
            // other value maps to OTHER.
            it.onPlaybackStateChanged(this, when (playbackState) {
                1 -> PlaybackState.IDLE
                2 -> PlaybackState.BUFFERING
                3 -> PlaybackState.READY
                4 -> PlaybackState.ENDED
                else -> PlaybackState.OTHER
            })
        }
    }

    override fun onRenderedFirstFrame() {
        config.listenersOf(this).toList().forEach {
            it.onRenderedFirstFrame(this)
        }
    }

    /**
     * Besides toggling the player, restarts or cancels BasePlayer's tick job and, when
     * preparePlayer deferred the start, performs the pending prepare and seek.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (playWhenReady) {
            val ticking = tickingRequested
            // Ticking restarts only if it was requested earlier and a job object exists; pausing
            // cancels an active job without clearing the request.
            if (ticking && playbackJob != null) {
                startTicking(tickSource, ticking)
            }
        } else {
            playbackJob?.let { if (it.isActive) it.cancel() }
        }
        val player = exoPlayer() as Player
        player.playWhenReady = playWhenReady
        // Only the false state runs the deferred start; after it pendingPlayWhenReady becomes
        // true, so later calls just toggle playWhenReady.
        if (playWhenReady && pendingPlayWhenReady == false) {
            // Requires at least one timeline window, so nothing happens while no media source is
            // set.
            if ((exoPlayer() as Player).currentTimeline.windowCount > 0) {
                this.pendingPlayWhenReady = true

                (exoPlayer() as Player).prepare()
                this.seekTo(pendingSeekPosition)
                this.pendingSeekPosition = -1
            }
        }
    }

    fun exoPlayer(): ExoPlayer {
        return playerLazy.value as ExoPlayer
    }

    val player: Player
        get() = exoPlayer() as Player

    override fun onCues(cues: List<Cue>) {
    }

    /**
     * stop and the item detach run while listeners are still registered; the scope is cancelled
     * and listeners and callbacks are cleared next. The ExoPlayer is released last, after its
     * surface is cleared.
     */
    override fun release() {
        stop()
        getCurrentItem()?.onModelDetachedFromPlayer(this)
        getCoroutineScope().cancel("player released")
        val config2 = config
        config2.listenersOf(this).clear()
        config2.callbacksOf(this).clear()
        (exoPlayer() as Player).setVideoSurface(null)
        (exoPlayer() as Player).release()
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // Errors reach listeners through onPlayerError, which the player calls for every
        // non-null error; a null error means the error was cleared and is not forwarded.
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {}


    /**
     * Every non-null error goes to all listeners through onError, the same path preparePlayer uses
     * for a missing media item.
     */
    override fun onPlayerError(error: PlaybackException) {
        config.listenersOf(this).toList().forEach {
            it.onError(this, error)
        }
    }

    override fun onMetadata(metadata: Metadata) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}


    override fun onMediaItemTransition(mediaItem: MediaItem?, index: Int) {

    }

    /**
     * Forwards width, height, unapplied rotation in degrees and pixel aspect ratio unchanged.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        config.listenersOf(this).toList().forEach {
            it.onVideoSizeChange(this, videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio)
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    /**
     * ExoPlayer reports an unknown duration as a negative constant, which coerceAtLeast turns into
     * 0; while isLoading() is true, both getters return 0 without asking the player.
     */
    override fun duration(): Long =
        if (isLoading()) 0L else (exoPlayer() as Player).duration.coerceAtLeast(0L)

    override fun currentPosition(): Long =
        if (isLoading()) 0L else (exoPlayer() as Player).currentPosition.coerceAtLeast(0L)

    /**
     * Negative positions are skipped, so the -1 sentinel from pendingSeekPosition never reaches
     * the player.
     */
    fun seekTo(position: Long) {
        if (position >= 0) {
            // Seek within the current media item
            (exoPlayer() as Player).seekTo(position)
        }
    }

    /**
     * This and the following empty overrides ignore their events; only callbacks with bodies reach
     * the listeners.
     */
    override fun onTracksChanged(tracks: Tracks) {

    }

    override fun onCues(cueGroup: CueGroup) {

    }

    override fun onPositionDiscontinuity(oldPosition: PositionDetails, newPosition: PositionDetails, reason: Int) {

    }

    override fun onEvents(player: Player, events: EventSet) {

    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onAvailableCommandsChanged(availableCommands: CommandSet) {

    }

    /** A system audio focus change: listeners hear it, and a loss pauses playback. */
    fun onAudioFocusChange(audioFocus: Int) {
        config.listenersOf(this).toList().forEach { it.onAudioFocusChange(this, audioFocus) }
        // Android's audio focus loss codes (permanent, transient and transient-can-duck) are all
        // negative, so each of them pauses; a gain is only forwarded and does not resume playback
        // here.
        if (audioFocus < 0) {
            onAudioFocusChanged(false)
        }
    }

    /** Playback follows the focus: it plays once focus is granted and pauses when it is given up. */
    override fun onAudioFocusChanged(hasFocus: Boolean) {
        setPlayWhenReady(hasFocus)
    }

    /** Drops the current item's pending start and seek and stops it, before another list is set. */
    override fun resetState() {
        pendingPlayWhenReady = null
        pendingSeekPosition = -1
        stop()
    }

    override fun stop() {
        // Ticking stops before the player does. The pending start values are left untouched;
        // resetState is what clears them.
        stopTicking()
        (exoPlayer() as Player).stop()
    }

}
