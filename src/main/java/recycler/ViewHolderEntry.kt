package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * A pending prefetch of a list's view holder, as SortComparator orders them: entries with a list
 * first, then [pinned] ones, then higher [priority], then lower [sequence].
 */
class ViewHolderEntry(
    var recyclerView: RecyclerView?,
    var pinned: Boolean,
    var priority: Int,
    var sequence: Int,
)
