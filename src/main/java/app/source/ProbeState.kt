package app.source

/** What a media source event says about the data it loads: ExoPlayer's MediaLoadData. */
typealias ProbeState = com.google.android.exoplayer2.source.MediaLoadData
