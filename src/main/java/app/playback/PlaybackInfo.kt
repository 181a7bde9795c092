package app.playback

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource

/**
 * What a player is playing: its timeline, the period being played, the position asked for and
 * where the last discontinuity started (microseconds).
 */
class PlaybackInfo(
    val timeline: Timeline,
    val periodId: MediaSource.MediaPeriodId,
    val requestedPositionUs: Long,
    val discontinuityStartUs: Long
)
