package app.playback

/**
 * A new playback info from the playback thread, with the acknowledgements it carries and why the
 * position or the play-when-ready flag changed.
 */
class PlaybackInfoUpdate(var playbackInfo: PlaybackInfo) {
    var operationAcks = 0
    var positionDiscontinuity = false
    var discontinuityReason = 0
    var hasPlayWhenReadyChangeReason = false
    var playWhenReadyChangeReason = 0
}
