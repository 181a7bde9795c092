package app.playback

/** A message queued for a player component, with its target, type and payload: ExoPlayer's PlayerMessage. */
typealias QueuedMessage = com.google.android.exoplayer2.PlayerMessage
