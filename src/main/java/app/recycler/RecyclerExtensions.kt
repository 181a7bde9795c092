/*
 * Helpers for list screens: a solid-color divider, an adapter with one registered holder, a
 * diff-based list update and a scroll to a position with an offset.
 */
package app.recycler

import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dorvitec.module.android.widget.BaseRecyclerView
import androidx.recyclerview.widget.DiffUtil

fun BaseRecyclerView.addDivider(height: Int, color: Int, startWithHeader: Boolean = true) {
    val manager = layoutManager
    // Layout managers other than linear ones get orientation 1.
    val orientation = if (manager is LinearLayoutManager) {
        manager.orientation
    } else {
        1
    }
    addItemDecoration(DividerDecoration(context, orientation).apply {
        val drawable = GradientDrawable().apply {
            setColor(color)
            cornerRadius = 0.0F
            shape = GradientDrawable.RECTANGLE
            setSize(-1, height)
        }
        divider = drawable
        this.startWithHeader = startWithHeader
    })
}

fun createAdapter(holder: Class<*>, itemsComparator: ((Any?, Any?) -> Boolean)?, contentsComparator: ((Any?, Any?) -> Boolean)?) =
    HolderAdapter(itemsComparator, contentsComparator).apply { registerHolder(holder) }

fun HolderAdapter.updateList(list: List<Any>?) {
    // A null list clears the adapter; otherwise the change is dispatched as a diff.
    val updateCallback = if (list != null) {
        // The old items are copied before clearing because items is changed in place and also
        // serves as the diff's new list. Example: with an item comparator matching equal ids,
        // going from [a,b,c] to [b,c,d] dispatches the removal of a and the insertion of d.
        val oldList = run {
            val data = items
            mutableListOf(*data.toTypedArray())
        }
        run {
            items.clear()
            items.addAll(list)
            // The diff is computed synchronously on the calling thread.
            DiffUtil.calculateDiff(diffCallback.also {
                it.oldList = oldList
                it.newList = items
            })
        }
    } else {
        run {
            // The size is read before clearing so the removal covers every old row.
            val size = itemCount
            items.clear()
            notifyItemRangeRemoved(0, size)
        }
        null
    }
    updateCallback?.let {
        it.dispatchUpdatesTo(this)
    }
}

fun RecyclerView.setSpacing(widthSpacing: Int, heightSpacing: Int) {
    val manager = layoutManager
    // widthSpacing is used as the adapter position and heightSpacing as the pixel offset from the
    // start edge; the fallback branch ignores heightSpacing.
    when (manager) {
        is LinearLayoutManager -> {
            manager.scrollToPositionWithOffset(widthSpacing, heightSpacing)
        }
        is GridLayoutManager -> {
            manager.scrollToPositionWithOffset(widthSpacing, heightSpacing)
        }
        is StaggeredGridLayoutManager -> {
            // Brings position widthSpacing to heightSpacing pixels from the start.
            manager.scrollToPositionWithOffset(widthSpacing, heightSpacing)
        }
        else -> {
            scrollToPosition(widthSpacing)
        }
    }

}
