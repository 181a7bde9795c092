package decoder

import java.util.ArrayDeque
import subtitle.CueCallback
import ui.material.DecoderHelper

/**
 * A decoded cue buffer of [owner]'s queue: the cues it holds for its time and its flags.
 * Releasing it empties it and puts it back at the front of the owner's queue.
 */
class OutputBuffer(private val owner: DecoderHelper, val kind: Int) {
    var timeUs = 0L
    var subsampleOffsetUs = 0L
    var subtitle: CueCallback<*>? = null
    private var flags = 0

    fun hasFlag(flag: Int): Boolean = (flags and flag) == flag

    fun addFlag(flag: Int) {
        flags = flags or flag
    }

    fun setContent(timeUs: Long, subtitle: CueCallback<*>, subsampleOffsetUs: Long) {
        this.timeUs = timeUs
        this.subtitle = subtitle
        this.subsampleOffsetUs = subsampleOffsetUs
    }

    @Suppress("UNCHECKED_CAST")
    fun release() {
        flags = 0
        timeUs = 0L
        subsampleOffsetUs = 0L
        subtitle = null
        (owner.target as ArrayDeque<OutputBuffer>).addFirst(this)
    }
}
