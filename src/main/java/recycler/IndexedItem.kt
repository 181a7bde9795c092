package recycler

/** An item that sorts by its [index] (SortComparator kind 12). */
open class IndexedItem(var index: Int)
