package frame

/** A handler that a player's playback thread posts its messages to: ExoPlayer's HandlerWrapper. */
typealias Frame = com.google.android.exoplayer2.util.HandlerWrapper
