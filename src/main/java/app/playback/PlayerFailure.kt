package app.playback

/** An error met while playing: ExoPlayer's ExoPlaybackException. */
typealias PlayerFailure = com.google.android.exoplayer2.ExoPlaybackException
