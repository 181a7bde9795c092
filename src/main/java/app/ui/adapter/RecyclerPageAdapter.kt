package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

/** Adapter of a list page: the rows are [items], replaced as a whole by [setItems]. */
abstract class RecyclerPageAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    val items: MutableList<T> = ArrayList()

    @Suppress("NotifyDataSetChanged")
    open fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
