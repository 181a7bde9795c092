/*
 * Makes a RecyclerView row slide open by scrolling its content sideways instead of translating the
 * row, so the revealed area can stay open. While the finger is down, onChildDraw turns the swipe
 * offset into scrollX, capped at maxScrollX, and after release it drives the settle animation.
 * clearView resets elevation and translation, then holds the row at maxScrollX if it reached the
 * threshold and resets a negative scroll to zero. Rows never move or get dismissed, because onMove
 * and onSwiped do nothing.
 */
package app.swipe

import android.graphics.Canvas
import androidx.core.view.ViewCompat
import androidx.recyclerview.R
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class RevealSwipeCallback : ItemTouchHelper.Callback() {
    /** The swipe that opens a row: -1, towards the start; the offsets below follow it, and a swipe back closes the row. */
    var direction = -1
    var maxScrollX = 0f
    var scrollThreshold = 0f
    var startScrollX = 0
    var releaseScrollX = 0
    var startDx = 0f
    var dragStarted = false

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val key = R.id.item_touch_helper_previous_elevation
        val savedElevation = viewHolder.itemView.getTag(key) as? Float
        if (savedElevation != null) {
            ViewCompat.setElevation(viewHolder.itemView, savedElevation)
        }
        viewHolder.itemView.setTag(key, null)
        viewHolder.itemView.translationX = 0f
        viewHolder.itemView.translationY = 0f
        val view = viewHolder.itemView
        if (view.scrollX >= scrollThreshold) {
            view.scrollTo((Math.min(maxScrollX, maxScrollX) + 0.5f).toInt(), 0)
        } else if (view.scrollX < 0) {
            view.scrollTo(0, 0)
        }
    }

    // Swipe flags START | END, no drag flags
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int = 12336

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // A zero offset marks the start of a gesture, so the current scroll becomes the base. For
        // example, a row already open at 200 with dX -50 scrolls to 250, capped at maxScrollX.
        if (dX == 0f) {
            startScrollX = viewHolder.itemView.scrollX
            dragStarted = true
        }
        if (isCurrentlyActive) {
            val next = startScrollX - dX
            val clamped = if (next < 0f) 0f else next
            viewHolder.itemView.scrollTo((Math.min(clamped, maxScrollX) + 0.5f).toInt(), 0)
            return
        }
        if (dragStarted) {
            dragStarted = false
            // The first frame after release records the row's scroll and the offset at that
            // moment, which later frames scale from.
            releaseScrollX = viewHolder.itemView.scrollX
            startDx = dX
        }
        val view = viewHolder.itemView
        // At or past the threshold, the row is held fully open at maxScrollX.
        if (view.scrollX.toFloat() >= scrollThreshold) {
            val next = startScrollX - dX
            viewHolder.itemView.scrollTo((
                    Math.min(Math.max(next, maxScrollX), maxScrollX) + 0.5f
                    ).toInt(), 0)
        } else {
            // Below the threshold, the row closes in step with the settling offset. For example,
            // released at 120 with startDx -120, a later dX of -60 gives 60 and a dX of 0 gives 0.
            val next = releaseScrollX * dX / startDx
            viewHolder.itemView.scrollTo((Math.min(next, maxScrollX) + 0.5f).toInt(), 0)
        }
    }
}
