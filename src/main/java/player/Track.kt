package player

/** The format of a media track: ExoPlayer's Format. */
typealias Track = com.google.android.exoplayer2.Format
