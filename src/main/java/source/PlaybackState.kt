package source

import com.google.android.exoplayer2.extractor.SeekMap

/**
 * What a progressive media period knows of its stream: its seek map (the timeline source), its
 * duration and whether it is live, and whether it is prepared. [listener] hears each timeline
 * change.
 */
class PlaybackState(val listener: Listener) {
    /** Stream metadata (such as ICY headers) that makes the stream unseekable when present. */
    var clock: Any? = null
    var timelineSource: SeekMap? = null
    var durationUs = -9223372036854775807L
    var durationUnset = false
    var isLive = false
    /** The data type of the stream: 1 for media, 7 when its duration is unknown. */
    var repeatMode = 1
    var prepared = false

    /** Marks the period prepared once its timeline source is known. */
    fun notifyUpdate() {
        if (!prepared && timelineSource != null) {
            prepared = true
        }
    }

    fun interface Listener {
        fun onTimelineChanged(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }
}
