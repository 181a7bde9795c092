/*
 * Walks a ViewGroup's children by index, reading childCount again on each hasNext.
 */
package view.tree

import android.view.View
import android.view.ViewGroup

/**
 * Iterates over the direct children of a [ViewGroup].
 */
internal class ChildViewIterator(
    private val group: ViewGroup,
) : MutableIterator<View> {
    private var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View {
        val view = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
        return view
    }

    override fun remove() {
        // Steps index back first, so the view just returned by next is removed and the following
        // child is not skipped.
        group.removeViewAt(--index)
    }
}
