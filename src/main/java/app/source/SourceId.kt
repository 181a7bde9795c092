package app.source

/** The id of a media period: ExoPlayer's MediaPeriodId. */
typealias SourceId = com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
