package app.recycler

import android.view.View
import app.recycler.AnyHolder as RecyclerViewHolder

class ItemLongClickListener(
    private val listener: ((RecyclerViewHolder, View) -> Unit)?,
    private val holder: RecyclerViewHolder
) : View.OnLongClickListener {

    /**
     * Always returns true, so the long press is consumed even when no listener is set.
     */
    override fun onLongClick(v: View?): Boolean {
        listener?.invoke(holder, v!!)
        return true
    }
}
