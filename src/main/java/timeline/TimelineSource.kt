package timeline

/** Items (such as cues) that change at a list of event times. */
interface TimelineSource {

    /** The index of the first event after [time], or -1 (RecyclerView.NO_POSITION) when none. */
    fun nextIndexAfter(time: Long): Int

    /** The time of the event at [index]. */
    fun timeAt(index: Int): Long

    /** The items shown at [time]. */
    fun itemsAt(time: Long): List<*>

    /** The number of events. */
    fun count(): Int
}
