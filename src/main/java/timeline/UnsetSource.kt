package timeline

/** A seek map of a known (or unset) duration that can't seek: ExoPlayer's SeekMap.Unseekable. */
typealias UnsetSource = com.google.android.exoplayer2.extractor.SeekMap.Unseekable
