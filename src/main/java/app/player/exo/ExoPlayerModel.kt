package app.player.exo

import analytics.AnalyticsTask
import android.content.Context
import android.media.Spatializer
import android.net.Uri
import android.os.Handler
import ascii.AsciiText
import caching.CachingSourceFactory
import collect.ImmutableSeq
import com.google.android.exoplayer2.source.dash.DashMediaSource.Factory as DashMediaSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource.Factory as HlsMediaSourceFactory
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource.Factory as RtspMediaSourceFactory
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource.Factory as SsMediaSourceFactory
import core.CommandSet
import core.EventSet
import core.HolderSnapshot
import core.IllegalSeekException
import core.LibraryInfo
import core.ListenerEvent
import core.MediaEntry
import core.MediaInfo
import core.MediaTimeline
import core.PlaybackError
import core.PlaybackParams
import core.PlaybackUpdate
import core.PlayerApi
import core.PlayerEventListener
import core.PlayerImpl
import core.PlaylistMaskTimeline
import core.PositionDetails
import core.SeekTarget
import core.SourceHolder
import core.SourceListUpdate
import core.TrackInfo
import cues.CueBatch
import cues.CueItem
import datasource.ContextSourceFactory
import errors.MessageException
import exoutil.Diagnostics
import exoutil.ExoUtil
import exoutil.PlayerConfig
import app.ui.callbacks.SwitchingAction
import mediacache.MediaCacheProvider
import metadata.TimedMetadata
import player.DataSourceFactories
import player.PlayWhenReadyReason
import player.PlaybackState
import app.playback.BasePlayer
import selection.SpatializerStateCallback
import selection.TrackSelectorImpl
import source.InternalCondition
import source.MediaSourceBuilder
import source.MediaSourceCreator
import source.ShuffleOrderImpl
import tasks.PlayerTask
import upstream.BandwidthEstimator
import upstream.BandwidthListenerEntry
import upstream.HttpSourceFactory
import upstream.UpstreamFactory
import video.VideoDimensions
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Collections
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.text.L
import kotlin.text.o
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ExoPlayerModel(context: Context, val exoPlayerConfig: PlayerConfig, val sourceType: Int?) : BasePlayer(context, exoPlayerConfig), PlayerEventListener {
    var pendingPlayWhenReady: Boolean? = null
    val playerLazy = lazy(SwitchingAction(8, this, context))

    var pendingSeekPosition: Long = -1

    suspend fun preparePlayer(coroutineScope: CoroutineScope, model: ExoMediaModel, playWhenReady: Boolean, position: Long) {
        // Cleared first so a setPlayWhenReady(true) arriving during the suspension cannot run the
        // deferred prepare for the previous item.
        pendingPlayWhenReady = null

        var mediaItem = model.getCacheMedia(coroutineScope, this)
        val cacheDataSourceFactory = if (mediaItem != null) {
            val cache = MediaCacheProvider.getCache(context, MediaCacheProvider.cacheName(context))
            val cookieManager = CookieManager()
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            // This installs a process-wide default CookieHandler. It affects every java.net
            // connection in the app, not only this player.
            CookieHandler.setDefault(cookieManager)
            val factory = CachingSourceFactory()
            factory.cache = cache
            factory.upstreamFactory = DataSourceFactories.create(context)
            // Without a write sink the cache is only read from
            factory.cacheIsReadOnly = true
            factory
        } else null

        if (mediaItem == null) {
            mediaItem = model.getPlayMedia(coroutineScope, this)
        }

        // The calls above suspend, so another model may have become current meanwhile; the stale
        // result is then dropped without notifying listeners.
        if (model != this.currentModel()) return
        if (mediaItem == null) {
            config.listenersOf(this).toList().forEach { it.onError(this, MessageException("onCallPlayMedia is null result")) }
        } else {
            config.listenersOf(this).toList().forEach { it.onSuccessPrepareMedia(this) }
            // When cached media was found, it is always played through the read-only caching
            // factory and the content type is not inferred.
            val mediaSource = if (cacheDataSourceFactory != null) {
                MediaSourceBuilder(cacheDataSourceFactory).createMediaSource(mediaItem)
            } else {
                val extension = model.getOverrideExtension(this)
                val mediaSourceFactory = cacheDataSourceFactory ?: DataSourceFactories.create(this.context)
                val localConfiguration = mediaItem.localConfiguration
                // An override extension takes priority over inferring the type from the URI. The
                // codes match the factory choice below: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 RTSP,
                // 4 progressive.
                val contentType = if (extension.isNullOrBlank()) {
                    ExoUtil.inferContentType(localConfiguration?.uri ?: Uri.EMPTY)
                } else when (AsciiText.toLowerCase(extension)) {
                    "mpd" -> 0
                    "ism", "isml" -> 1
                    "m3u8" -> 2
                    else -> 4
                }
                val factory: MediaSourceCreator = when (contentType) {
                    0 -> DashMediaSourceFactory(mediaSourceFactory)
                    1 -> SsMediaSourceFactory(mediaSourceFactory)
                    2 -> HlsMediaSourceFactory(mediaSourceFactory)
                    3 -> RtspMediaSourceFactory()
                    4 -> {
                        // The rtmp check is evaluated but its result is not used
                        if ((extension == null || !extension.o("rtmp")) && localConfiguration != null) {
                            localConfiguration.uri?.toString()?.L("rtmp")
                        }
                        val progressiveFactory: UpstreamFactory =
                            if (localConfiguration?.uri?.scheme == "http" || localConfiguration?.uri?.scheme == "https") {
                                mediaSourceFactory
                            } else {
                                cacheDataSourceFactory ?: ContextSourceFactory(this.context, HttpSourceFactory(0))
                            }
                        MediaSourceBuilder(progressiveFactory)
                    }
                    else -> throw IllegalArgumentException("Unsupported type: $contentType")
                }
                factory.createMediaSource(mediaItem)
            }

            // Replace the player's playlist with the single media source
            val player = exoPlayer() as PlayerImpl
            player.verifyApplicationThread()
            val mediaSources = Collections.singletonList(mediaSource)
            player.verifyApplicationThread()
            player.verifyApplicationThread()
            player.windowIndexOf(player.playbackInfo)
            player.currentPositionMs()
            player.pendingOperationAcks++
            val snapshots = player.mediaSourceHolderSnapshots
            // Every existing holder is removed, so each shuffled index below removedCount is
            // dropped and the rest shift down. For shuffled [2, 0, 1] and removedCount 3, all
            // three are dropped and newShuffled is empty.
            if (snapshots.isNotEmpty()) {
                val removedCount = snapshots.size
                for (index in removedCount - 1 downTo 0) {
                    snapshots.removeAt(index)
                }
                val shuffleOrder = player.shuffleOrder
                val shuffled = shuffleOrder.shuffled
                val newShuffled = IntArray(shuffled.size - removedCount)
                var removed = 0
                for (i1 in shuffled.indices) {
                    val value = shuffled[i1]
                    if (value >= 0 && value < removedCount) {
                        removed++
                    } else {
                        val target = i1 - removed
                        newShuffled[target] = if (value >= 0) value - removedCount else value
                    }
                }
                // The new order gets a fresh Random seeded from the old one, so shuffles stay
                // reproducible from the original seed.
                val seed = shuffleOrder.random.nextLong()
                val random = Random(seed)
                player.shuffleOrder = ShuffleOrderImpl(newShuffled, random)
            }
            val holders = ArrayList<SourceHolder>()
            for (index in mediaSources.indices) {
                val source = mediaSources[index]
                val useLazyPreparation = player.useLazyPreparation
                val holder = SourceHolder(source, useLazyPreparation)
                holders.add(holder)
                snapshots.add(index, HolderSnapshot(holder.uid, holder.maskingSource.timeline))
            }
            // The new holders were inserted at the front of snapshots, so the shuffle order
            // inserts the same count at its start to keep indices aligned.
            player.shuffleOrder = player.shuffleOrder.cloneAndInsertAtStart(holders.size)
            val timeline = PlaylistMaskTimeline(snapshots, player.shuffleOrder)
            val isEmpty = timeline.isEmpty()
            val windowCount = timeline.totalWindowCount
            // When this fails, IllegalSeekException is thrown and no source list update is sent.
            if (isEmpty || -1 < windowCount) {
                val firstWindowIndex = timeline.firstWindowIndex(false)
                val maskedInfo = player.maskTimelineAndPosition(player.playbackInfo, timeline, player.maskWindowPosition(timeline, firstWindowIndex, -9223372036854775807L))
                val maskedState = maskedInfo.playbackState
                // The state codes match onPlaybackStateChanged: IDLE (1) is kept, and otherwise a
                // first window inside the timeline gives BUFFERING (2) and any other case gives
                // ENDED (4).
                val newState = if (firstWindowIndex != -1 && maskedState != 1) {
                    if (!timeline.isEmpty() && firstWindowIndex < windowCount) 2 else 4
                } else maskedState
                val newInfo = maskedInfo.copyWithPlaybackState(newState)
                val startPositionUs = ExoUtil.msToUs(-9223372036854775807L)
                val shuffleOrder = player.shuffleOrder
                val message = player.internalPlayer.handler.obtainMessage(17, SourceListUpdate(holders, shuffleOrder, firstWindowIndex, startPositionUs))
                message.sendToTarget()

                player.updatePlaybackInfo(newInfo, 0, 1, !player.playbackInfo.periodId.periodUid.equals(newInfo.periodId.periodUid) && !player.playbackInfo.timeline.isEmpty(), 4, player.positionUsOf(newInfo), -1)
                if (playWhenReady) {
                    this.pendingPlayWhenReady = true
                    this.resumeTicking()
                    (exoPlayer() as PlayerImpl).prepare()
                    this.seekTo(position)
                    this.pendingSeekPosition = -1
                } else {
                    this.pendingPlayWhenReady = false
                    // The position is kept and not sought now, because the player is not prepared
                    // in this branch.
                    this.pendingSeekPosition = position

                    this.stopTicking()
                }
            } else throw IllegalSeekException()
        }
    }

    override fun onPlayWhenReadyChanged(reason: Int, playWhenReady: Boolean) {
        // Listeners are copied first so a listener that adds or removes listeners during dispatch
        // does not disturb the iteration.
        config.listenersOf(this).toList().forEach {
            // The reported flag is read from the player at dispatch time, not taken from a
            // callback argument.
            it.onPlayWhenReadyChanged(this, (exoPlayer() as PlayerImpl).isPlayWhenReady(), when (reason) {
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

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (playWhenReady) {
            // Ticking resumes only if it was requested earlier and a playback job exists. Pausing
            // cancels the active job.
            val ticking = tickingRequested
            if (ticking && playbackJob != null) {
                startTicking(tickSource, ticking)
            }
        } else {
            playbackJob?.let { if (it.isActive) it.cancel() }
        }
        val player = exoPlayer() as PlayerImpl
        player.verifyApplicationThread()
        player.verifyApplicationThread()
        val playbackState = player.playbackInfo.playbackState
        val playerCommand = player.audioFocusManager.updateAudioFocus(playbackState, playWhenReady)
        // Reason code 2 is passed only when play was requested and the audio focus manager
        // returned a command other than 1; otherwise it is 1.
        player.updatePlayWhenReady(playerCommand, if (playWhenReady && playerCommand != 1) 2 else 1, playWhenReady)
        // Deferred start: when preparePlayer ran with playWhenReady false, the first later play
        // request prepares and seeks to the stored position. The flag becomes true, so this runs
        // at most once per prepared item, and only if the timeline has at least one window.
        if (playWhenReady && pendingPlayWhenReady == false) {
            if ((exoPlayer() as PlayerImpl).currentTimeline().windowCount() > 0) {
                this.pendingPlayWhenReady = true

                (exoPlayer() as PlayerImpl).prepare()
                // A stored value of -1 means no pending seek; seekTo ignores negative positions,
                // so that case only prepares.
                this.seekTo(pendingSeekPosition)
                this.pendingSeekPosition = -1
            }
        }
    }

    fun exoPlayer(): PlayerApi {
        return playerLazy.value as PlayerApi
    }

    override fun onCues(cues: List<CueItem>) {
    }

    override fun release() {
        stop()
        currentModel()?.onModelDetachedFromPlayer(this)
        scope().cancel("player released")
        // Listeners and callbacks are cleared before the player is torn down, so teardown events
        // never reach them.
        val config2 = config
        config2.listenersOf(this).clear()
        config2.callbacksOf(this).clear()
        (exoPlayer() as PlayerImpl).setVideoSurface(null)
        val player = exoPlayer() as PlayerImpl
        val message = StringBuilder("Release ")
            .append(Integer.toHexString(System.identityHashCode(player)))
            .append(" [ExoPlayerLib/2.19.1] [")
            .append(ExoUtil.deviceDebugInfo)
            .append("] [")
        val modules = synchronized(LibraryInfo::class.java) { LibraryInfo.registeredModulesString }
        Diagnostics.logInfo("ExoPlayerImpl", message.append(modules).append("]").toString())
        player.verifyApplicationThread()
        val sdkInt = ExoUtil.sdkInt
        // The session-id audio track only exists below API 21.
        if (sdkInt < 21) {
            val track = player.keepSessionIdAudioTrack
            if (track != null) {
                track.release()
                player.keepSessionIdAudioTrack = null
            }
        }
        player.noisyAudioManager.disable()
        val audioFocus = player.audioFocusManager
        audioFocus.playerControl = null
        audioFocus.abandonAudioFocus()
        // Ask the playback thread to release and wait for it up to the release timeout
        val internalPlayer = player.internalPlayer
        // The release message goes to the playback thread, and this thread blocks up to
        // releaseTimeoutMs for confirmation. An already released player or a dead playback thread
        // counts as released.
        val released = synchronized(internalPlayer) {
            if (!internalPlayer.released && internalPlayer.playbackLooper.thread.isAlive) {
                internalPlayer.handler.sendEmptyMessage(7)
                internalPlayer.waitUninterruptibly(InternalCondition(internalPlayer, 2), internalPlayer.releaseTimeoutMs)
                internalPlayer.released
            } else {
                true
            }
        }
        // A timed-out release is reported as event 10 before the listener set is released; after
        // that no event can be delivered.
        if (!released) {
            player.listeners.sendEvent(10, ListenerEvent(0))
        }
        player.listeners.release()
        player.playbackInfoUpdateHandler.handler.removeCallbacksAndMessages(null)
        val bandwidthMeter = player.bandwidthMeter
        val analytics = player.analyticsCollector
        val bandwidthListeners = (bandwidthMeter as BandwidthEstimator).eventDispatcher.listeners as CopyOnWriteArrayList<BandwidthListenerEntry>
        // CopyOnWriteArrayList iterates over a snapshot, so removing entries inside the loop does
        // not throw.
        for (entry in bandwidthListeners) {
            if (entry.listener === analytics) {
                entry.released = true
                bandwidthListeners.remove(entry)
            }
        }
        val info = player.playbackInfo
        if (info.sleepingForOffload) {
            player.playbackInfo = info.copyWithEstimatedPosition()
        }
        // The cached playback info is forced to IDLE (1), with the buffered position equal to the
        // current position and no buffered duration. Getters read after release then report an
        // idle, empty buffer.
        val idleInfo = player.playbackInfo.copyWithPlaybackState(1)
        player.playbackInfo = idleInfo
        val maskedInfo = idleInfo.copyWithLoadingMediaPeriodId(idleInfo.periodId)
        player.playbackInfo = maskedInfo
        maskedInfo.bufferedPositionUs = maskedInfo.positionUs
        player.playbackInfo.totalBufferedDurationUs = 0L
        val analyticsCollector = player.analyticsCollector
        val analyticsHandler = analyticsCollector.handler
        Diagnostics.checkStateNotNull(analyticsHandler)
        analyticsHandler.post(AnalyticsTask(analyticsCollector, 0))
        val trackSelector = player.trackSelector as TrackSelectorImpl
        synchronized(trackSelector.lock) {
            // Spatializer is only available from API 32. Its listener and handler are detached
            // under the track selector lock so a state callback cannot run mid-teardown.
            if (sdkInt >= 32) {
                val spatializerHandle = trackSelector.spatializerHandle
                if (spatializerHandle != null) {
                    val stateListener = spatializerHandle.stateListener as SpatializerStateCallback?
                    if (stateListener != null && (spatializerHandle.handler as Handler?) != null) {
                        (spatializerHandle.spatializer as Spatializer).removeOnSpatializerStateChangedListener(stateListener)
                        (spatializerHandle.handler as Handler).removeCallbacksAndMessages(null)
                        spatializerHandle.handler = null
                        spatializerHandle.stateListener = null
                    }
                }
            }
        }
        trackSelector.invalidationListener = null
        trackSelector.bandwidthMeter = null
        player.removeSurfaceCallbacks()
        val surface = player.ownedSurface
        if (surface != null) {
            surface.release()
            player.ownedSurface = null
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackError?) {
        // A null error means the error was cleared and is not forwarded to listeners.
        error?.let {
            config.listenersOf(this).toList().forEach { l ->
                l.onError(this, it)
            }
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {}


    override fun onPlayerError(error: PlaybackError) {
        config.listenersOf(this).toList().forEach {
            it.onError(this, error)
        }
    }

    override fun onMetadata(metadata: TimedMetadata) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaInfo) {}

    override fun onTimelineChanged(timeline: MediaTimeline, reason: Int) {}


    override fun onMediaItemTransition(mediaItem: MediaEntry?, index: Int) {

    }

    override fun onVideoSizeChanged(videoSize: VideoDimensions) {
        config.listenersOf(this).toList().forEach {
            it.onVideoSizeChange(this, videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio)
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParams) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    val duration: Long
        get() = if (isLoading) 0L else (exoPlayer() as PlayerImpl).currentPositionMs().coerceAtLeast(0L)

    val currentPosition: Long
        get() = if (isLoading) 0L else (exoPlayer() as PlayerImpl).durationMs().coerceAtLeast(0L)

    fun seekTo(position: Long) {
        // Negative positions are ignored; preparePlayer relies on this for its -1 "no seek" value.
        if (position >= 0) {
            // Seek within the current media item
            val player = exoPlayer() as PlayerImpl
            val mediaItemIndex = player.currentMediaItemIndex()
            player.verifyApplicationThread()
            Diagnostics.checkArgument(mediaItemIndex >= 0)
            val analytics = player.analyticsCollector
            if (!analytics.isSeeking) {
                val eventTime = analytics.currentEventTime()
                analytics.isSeeking = true
                analytics.sendEvent(eventTime, -1, ListenerEvent(26))
            }
            val timeline = player.playbackInfo.timeline
            // A seek into a window index beyond a non-empty timeline is skipped without any state
            // change, though the seeking analytics event above has already been sent.
            if (timeline.isEmpty() || mediaItemIndex < timeline.windowCount()) {
                // The acknowledgement count is raised before the ad check. The ignored-seek path
                // posts an update carrying one acknowledgement to balance it.
                player.pendingOperationAcks++
                if (player.isPlayingAd()) {
                    Diagnostics.logWarning("ExoPlayerImpl", "seekTo ignored because an ad is playing")
                    val update = PlaybackUpdate(player.playbackInfo)
                    update.incrementPendingOperationAcks(1)
                    val owner = player.playbackInfoUpdateListener.owner
                    owner.playbackInfoUpdateHandler.post(PlayerTask(15, owner, update))
                    return
                }
                val info = player.playbackInfo
                val state = info.playbackState
                // READY (3), or ENDED (4) on a non-empty timeline, is masked to BUFFERING (2)
                // until the playback thread finishes the seek. Other states are kept.
                val seekInfo = if (state == 3 || state == 4 && !timeline.isEmpty()) player.playbackInfo.copyWithPlaybackState(2) else info
                val oldMediaItemIndex = player.currentMediaItemIndex()
                val newInfo = player.maskTimelineAndPosition(seekInfo, timeline, player.maskWindowPosition(timeline, mediaItemIndex, position))
                val positionUs = ExoUtil.msToUs(position)
                player.internalPlayer.handler.obtainMessage(3, SeekTarget(timeline, mediaItemIndex, positionUs)).sendToTarget()
                player.updatePlaybackInfo(newInfo, 0, 1, true, 1, player.positionUsOf(newInfo), oldMediaItemIndex)
            }
        }
    }

    override fun onTracksChanged(tracks: TrackInfo) {

    }

    override fun onCues(cueGroup: CueBatch) {

    }

    override fun onPositionDiscontinuity(reason: Int, oldPosition: PositionDetails, newPosition: PositionDetails) {

    }

    override fun onEvents(player: PlayerImpl, events: EventSet) {

    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onAvailableCommandsChanged(availableCommands: CommandSet) {

    }

    override fun stop() {
        stopTicking()
        val player = exoPlayer() as PlayerImpl
        player.verifyApplicationThread()
        // Audio focus is updated as if the player were IDLE (1), keeping the current
        // play-when-ready flag.
        player.audioFocusManager.updateAudioFocus(1, player.isPlayWhenReady())
        player.stopWithError(null)
        val emptyCues = ImmutableSeq.EMPTY
        CueBatch(player.playbackInfo.positionUs, emptyCues)
    }

}
