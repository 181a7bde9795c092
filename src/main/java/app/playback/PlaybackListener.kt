package app.playback

import com.google.android.exoplayer2.analytics.AnalyticsCollector

/** Listens to a player for its analytics: hands what it hears to [collector]. */
class PlaybackListener(val collector: AnalyticsCollector)
