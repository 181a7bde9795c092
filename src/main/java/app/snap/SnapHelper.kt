/*
 * Snaps a horizontally scrolling RecyclerView so that one item's start rests a fixed offset past
 * the start padding. findSnapView picks the item to align when scrolling settles.
 * findTargetSnapPosition turns fling velocity into a target position, using a Scroller simulation
 * and the average on-screen item width. SnapSmoothScroller drives the animated scroll through
 * calculateDistanceToFinalSnap. attachToRecyclerView must run before any fling, since the Scroller
 * and the smooth scroller read the stored RecyclerView.
 */
package app.snap

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.SnapHelper as RecyclerSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.SmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import app.support.TextViewHelper
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.ScrollVectorProvider as ScrollVectorSource

class SnapHelper : RecyclerSnapHelper() {

    /**
     * Set only in attachToRecyclerView; the lazy Scroller, createScroller and SnapSmoothScroller
     * dereference it with !!.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Cache read and filled by getOrientationHelper; it only ever holds a helper from
     * createHorizontalHelper.
     */
    var verticalHelper: OrientationHelper? = null

    /** Works out how far a fling would travel. */
    private val b: Scroller by lazy { Scroller(recyclerView!!.context, DecelerateInterpolator()) }

    override fun attachToRecyclerView(view: RecyclerView?) {
        recyclerView = view
        super.attachToRecyclerView(view)
    }

    /**
     * Returns {dx, 0}: the y entry is never set, so snapping never moves vertically. Example: a
     * target start of 250px, start padding of 20px and 10dp resolving to 30px give dx = 250 − 20 −
     * 30 = 200, so scrolling 200px leaves the start 30px past the padding.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val orientationHelper = getOrientationHelper(layoutManager)
            val mStartAfterPadding = orientationHelper.startAfterPadding
            // Snap the target's start 10dp past the start padding
            out[0] = orientationHelper.getDecoratedStart(targetView) - mStartAfterPadding - TextViewHelper.dpToPxInt(10)
        } else {
            out[0] = 0
        }
        return out
    }

    override fun createScroller(layoutManager: LayoutManager): SmoothScroller? {
        return if (layoutManager !is ScrollVectorSource) {
            null
        } else SnapSmoothScroller(this, recyclerView!!.context)
    }

    /**
     * Chooses the first visible item if at least half of its width is still on screen, otherwise
     * the next one. Example: a 300px item whose end sits at 160px is kept (160 ≥ 150); at 100px
     * the next item wins. Returns null for non-linear managers, for an empty layout, or once the
     * last item is fully visible, so the list does not snap back from its end.
     */
    override fun findSnapView(layoutManager: LayoutManager): View? {
        val orientationHelper = getOrientationHelper(layoutManager)
        return if (layoutManager is LinearLayoutManager) {
            val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
            if (firstVisiblePos == -1) {
                null
            } else {
                val lastCompleteVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition()
                val isLastItem = lastCompleteVisiblePos == layoutManager.itemCount - 1
                if (isLastItem) {
                    null
                } else {
                    val firstVisibleView = layoutManager.findViewByPosition(firstVisiblePos)
                    return if (orientationHelper.getDecoratedEnd(firstVisibleView) >= orientationHelper.getDecoratedMeasurement(firstVisibleView) / 2 && orientationHelper.getDecoratedEnd(
                            firstVisibleView
                        ) > 0
                    ) {
                        firstVisibleView
                    } else {
                        // May be null when the next position is not laid out.
                        layoutManager.findViewByPosition(firstVisiblePos + 1)
                    }
                }
            }
        } else {
            null
        }
    }

    /**
     * Returns -1 (no target) unless a nonzero item step can be derived, and that step comes only
     * from horizontal velocity.
     */
    override fun findTargetSnapPosition(layoutManager: LayoutManager, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is ScrollVectorSource) {
            return -1
        }

        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return -1
        }

        val currentView = findSnapView(layoutManager)
        return if (currentView == null) {
            -1
        } else {
            val currentPosition = layoutManager.getPosition(currentView)
            if (currentPosition == -1) {
                -1
            } else {
                val vlm = layoutManager as ScrollVectorSource
                // Vector toward the last item; a negative x means positions grow leftward, which
                // later flips the step's sign.
                val direction = vlm.computeScrollVectorForPosition(itemCount - 1) ?: return -1
                var distance = 0
                if (layoutManager.canScrollHorizontally()) {
                    val orientationHelper = getOrientationHelper(layoutManager)
                    // Simulates the fling from 0 with unbounded limits, so finalX is the travel in
                    // pixels for this velocity.
                    b.fling( 0, 0, velocityX, 0, Int.MIN_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MAX_VALUE)
                    val distances = intArrayOf(b.finalX, b.finalY)
                    var averageDx = 1.0f
                    val childCount = layoutManager.childCount
                    if (childCount != 0) {
                        var firstChild: View? = null
                        var lastChild: View? = null
                        var minPos = Int.MAX_VALUE
                        var maxPos = Int.MIN_VALUE

                        for (i in 0 until childCount) {
                            val child = layoutManager.getChildAt(i)
                            val position = layoutManager.getPosition(child!!)
                            if (position != -1) {
                                if (position < minPos) {
                                    minPos = position
                                    firstChild = child
                                }

                                if (position > maxPos) {
                                    maxPos = position
                                    lastChild = child
                                }
                            }
                        }

                        if (firstChild != null && lastChild != null) {
                            val minStart = Math.min(orientationHelper.getDecoratedStart(firstChild), orientationHelper.getDecoratedStart(lastChild))
                            val maxEnd = Math.max(orientationHelper.getDecoratedEnd(firstChild), orientationHelper.getDecoratedEnd(lastChild))
                            val totalSpan = maxEnd - minStart
                            if (totalSpan != 0) {
                                // Average pixels per item over the laid-out children. Example:
                                // positions 3 to 6 spanning from −100px to 1100px give 1200 / 4 =
                                // 300px.
                                averageDx = 1.0f * totalSpan.toFloat() / (maxPos - minPos + 1).toFloat()
                            }
                        }
                    }

                    if (averageDx > 0f) {
                        // Rounds toward zero: 700px / 300 = 2.33 becomes 2, −700px becomes −2, and
                        // anything under one item's width becomes 0.
                        distance = if (distances[0] > 0) {
                            Math.floor((distances[0].toFloat() / averageDx).toDouble()).toInt()
                        } else {
                            Math.ceil((distances[0].toFloat() / averageDx).toDouble()).toInt()
                        }
                    }

                    // Move at most two items per fling
                    if (distance > 2) {
                        distance = 2
                    }

                    if (distance < -2) {
                        distance = -2
                    }

                    if (direction.x < 0.0f) {
                        distance = -distance
                    }
                }

                // A zero step yields -1, so a slow fling sets no target. Clamp example: current
                // position 9, step 2 and 10 items give 11, which is clamped to 9.
                if (distance != 0) {
                    var position = currentPosition + distance
                    if (position < 0) {
                        position = 0
                    }

                    if (position >= itemCount) {
                        position = itemCount - 1
                    }

                    position
                } else {
                    -1
                }
            }
        }
    }

    fun getOrientationHelper(layoutManager: LayoutManager): OrientationHelper {
        val helper = verticalHelper
        // The cached helper is reused only while it holds this exact layoutManager (===).
        // Otherwise a new OrientationHelper replaces it.
        if (helper != null && helper.layoutManager === layoutManager) {
            return helper
        }
        // Built as a horizontal helper regardless of the LayoutManager's orientation.
        verticalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        return verticalHelper!!
    }
}
