/*
 * A vertical list that takes every touch as a scrub across its rows. It maps the touch point to
 * the row beneath it and calls onIndexListener each time the finger moves onto a different row.
 */
package com.dorvitec.module.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvitec.module.android.widget.BaseRecyclerView

class IndexRecyclerView : BaseRecyclerView {
    constructor(context: Context) : super(context) {
        // Each constructor sets a vertical LinearLayoutManager and turns off the overscroll
        // effect.
        layoutManager = LinearLayoutManager(context)
        overScrollMode = OVER_SCROLL_NEVER
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = LinearLayoutManager(context)
        overScrollMode = OVER_SCROLL_NEVER
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutManager = LinearLayoutManager(context)
        overScrollMode = OVER_SCROLL_NEVER
    }

    var lastHolder: RecyclerView.ViewHolder? = null

    var onIndexListener: ((RecyclerView.ViewHolder) -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture clears lastHolder, so the first row touched is reported even if it
                // was the last row of the previous gesture.
                lastHolder = null
            }
        }
        event?.let {
            // The point is clamped one pixel inside the padded area, so a drag above, below or
            // beside the list picks the edge row. For example, with paddingTop 8, a y of -40
            // becomes 9.
            var x = it.x
            if (x <= paddingStart) {
                x = paddingStart + 1f
            }
            if (x >= width - paddingEnd) {
                x = width - paddingEnd - 1f
            }
            var y = it.y
            if (y <= paddingTop) {
                y = paddingTop + 1f
            }
            if (y >= height - paddingBottom) {
                y = height - paddingBottom - 1f
            }

            // If there is no row under the point (a gap or an empty list), lastHolder and the
            // listener are left untouched.
            val view = findChildViewUnder(x, y) ?: return@let
            val holder = findContainingViewHolder(view) ?: return@let
            if (lastHolder == holder) return@let
            lastHolder = holder
            onIndexListener?.invoke(holder)
        }
        // Every event is reported as handled and never passed to RecyclerView's own onTouchEvent,
        // so touches here do not scroll the list.
        return true
    }
}
