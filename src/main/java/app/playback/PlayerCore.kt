package app.playback

import com.google.android.exoplayer2.Timeline

/**
 * The application-thread side of a player that applies the playback thread's updates: the
 * acknowledgements and reasons it waits for, its masked position, its media source holders and the
 * playback info it shows.
 */
interface PlayerCore {
    var pendingAcks: Int
    var hasPendingDiscontinuity: Boolean
    var pendingDiscontinuityReason: Int
    var pendingPlayWhenReadyReason: Int
    var maskingWindowIndex: Int
    var maskingWindowPositionMs: Long
    val playbackInfo: PlaybackInfo
    val sourceHolders: List<Any?>
    val period: Timeline.Period

    fun updatePlaybackInfo(
        playbackInfo: PlaybackInfo,
        timelineChangeReason: Int,
        playWhenReadyChangeReason: Int,
        positionDiscontinuity: Boolean,
        positionDiscontinuityReason: Int,
        discontinuityWindowStartPositionUs: Long,
        oldMaskingMediaItemIndex: Int
    )
}
