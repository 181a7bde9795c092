package app.playback

import com.google.android.exoplayer2.Timeline

/** One item of a player's playlist as the application thread sees it: its [uid] and its current [timeline]. */
class SourceHolder(val uid: Any, var timeline: Timeline)
