/*
 * Concatenates child timelines by keeping, for each child, the running totals of windows and
 * periods before it. A global index is mapped back to its child by scanning those start offsets. A
 * uid is mapped to its child through a hash map built once in init.
 */
package app.playback

import com.google.android.exoplayer2.AbstractConcatenatedTimeline
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ShuffleOrder

/** The timelines of a playlist's items, one after the other, with [uids] naming each item. */
class CompositeTimeline(
    val timelines: Array<Timeline>,
    private val uids: Array<Any>,
    shuffleOrder: ShuffleOrder
) : AbstractConcatenatedTimeline(false, shuffleOrder) {

    private val firstWindowIndices = IntArray(timelines.size)
    private val firstPeriodIndices = IntArray(timelines.size)
    private val windowCount: Int
    private val periodCount: Int
    private val childIndexByUid = HashMap<Any, Int>()

    init {
        var windows = 0
        var periods = 0
        // Example: children with 2, 0 and 3 windows give first window indices 0, 2, 2 and a window
        // count of 5.
        for (index in timelines.indices) {
            firstWindowIndices[index] = windows
            firstPeriodIndices[index] = periods
            windows += timelines[index].windowCount
            periods += timelines[index].periodCount
            // A uid given twice maps to the later child.
            childIndexByUid[uids[index]] = index
        }
        windowCount = windows
        periodCount = periods
    }

    override fun getWindowCount(): Int = windowCount

    override fun getPeriodCount(): Int = periodCount

    override fun getChildIndexByPeriodIndex(periodIndex: Int): Int = lastIndexAtOrBefore(firstPeriodIndices, periodIndex)

    override fun getChildIndexByWindowIndex(windowIndex: Int): Int = lastIndexAtOrBefore(firstWindowIndices, windowIndex)

    /**
     * Unknown uids give -1 rather than throwing.
     */
    override fun getChildIndexByChildUid(childUid: Any): Int = childIndexByUid[childUid] ?: C_INDEX_UNSET

    override fun getTimelineByChildIndex(childIndex: Int): Timeline = timelines[childIndex]

    override fun getFirstPeriodIndexByChildIndex(childIndex: Int): Int = firstPeriodIndices[childIndex]

    override fun getFirstWindowIndexByChildIndex(childIndex: Int): Int = firstWindowIndices[childIndex]

    override fun getChildUidByChildIndex(childIndex: Int): Any = uids[childIndex]

    /** The last child whose first index is at or before [index] (children may hold no index). */
    private fun lastIndexAtOrBefore(firstIndices: IntArray, index: Int): Int {
        var result = 0
        for (child in firstIndices.indices) {
            // The scan stops at the first child that starts past index, and among children sharing
            // a start the last one wins. With starts 0, 2, 2, window 2 maps to child 2 and skips
            // the empty child 1, while an index below 0 maps to child 0.
            if (firstIndices[child] <= index) result = child else break
        }
        return result
    }

    private companion object {
        const val C_INDEX_UNSET = -1
    }
}
