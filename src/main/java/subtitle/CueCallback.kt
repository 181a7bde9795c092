package subtitle

import timeline.TimelineSource

/** The cues of one event: none before [timeUs], all of [cues] from then on. */
class CueCallback<T>(val timeUs: Long, val cues: List<T>) : TimelineSource {

    override fun nextIndexAfter(time: Long): Int = if (time < timeUs) 0 else -1

    override fun timeAt(index: Int): Long {
        require(index == 0) { "index $index out of 1 event" }
        return timeUs
    }

    override fun itemsAt(time: Long): List<T> = if (time >= timeUs) cues else emptyList()

    override fun count(): Int = 1
}
