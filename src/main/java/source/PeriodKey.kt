package source

/** The id of a media period: ExoPlayer's MediaPeriodId. */
typealias PeriodKey = com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
