package media

/** The id of a media period: ExoPlayer's MediaPeriodId. */
typealias MediaPeriodKey = com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
