package decoder

/** A decoder's counters, also the lock that their readers and writers share: ExoPlayer's. */
typealias SyncToken = com.google.android.exoplayer2.decoder.DecoderCounters
