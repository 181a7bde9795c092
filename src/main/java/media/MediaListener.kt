package media

import kotlinx.coroutines.CoroutineScope
import player.media.MediaPlayer

/**
 * Receives a player's events. M is the media model type that the player plays.
 */
interface MediaListener<M> {

    fun onAudioFocusChange(player: MediaPlayer, audioFocus: Int) {}

    fun onError(player: MediaPlayer, error: Throwable) {}

    fun onModelChange(player: MediaPlayer, model: M?) {}

    fun onModelsChange(player: MediaPlayer, lastModels: List<M>) {}

    fun onSpeedChange(player: MediaPlayer, speed: Float) {}

    fun onPlayWhenReadyChanged(player: MediaPlayer, playWhenReady: Boolean, reason: PlayWhenReadyReason) {}

    fun onPlaybackStateChanged(player: MediaPlayer, state: PlaybackState) {}

    fun onRenderedFirstFrame(player: MediaPlayer) {}

    fun onStartPrepareMedia(player: MediaPlayer) {}

    fun onStopMedia(player: MediaPlayer) {}

    fun onSuccessPrepareMedia(player: MediaPlayer) {}

    fun onVideoSizeChange(player: MediaPlayer, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {}

    /** Called on every tick of the player's ticking loop. */
    suspend fun onTick(coroutineScope: CoroutineScope, player: MediaPlayer) {}
}
