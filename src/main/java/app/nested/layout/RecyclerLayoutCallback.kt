package app.nested.layout

import androidx.recyclerview.widget.GridLayoutManager

/** Span sizes of a binder's grid: every item takes the whole row of the one-column grid. */
class RecyclerLayoutCallback(private val binder: NestedLayoutRecyclerBinder) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        (binder.recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1
}
