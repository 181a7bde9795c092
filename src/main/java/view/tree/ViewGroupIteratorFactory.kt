package view.tree

import android.view.View
import android.view.ViewGroup

/**
 * Returns an iterator over the direct children of a [ViewGroup], or null for any other view.
 */
internal class ViewGroupIteratorFactory : Function1<View, Iterator<View>?> {
    override fun invoke(view: View): Iterator<View>? {
        // Views that are not groups give null, so DescendantViewIterator treats them as leaves.
        return (view as? ViewGroup)?.let(::ChildViewIterator)
    }

    companion object {
        /**
         * Shared instance; it holds no state.
         */
        val VIEW_GROUP_ITERATOR = ViewGroupIteratorFactory()
    }
}
