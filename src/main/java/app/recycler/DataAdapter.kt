package app.recycler

/** An adapter that hands out the item at an adapter position (null when there is none). */
interface DataAdapter<T> {
    fun getItem(position: Int): T?
}
