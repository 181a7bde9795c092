package view.tree

import android.view.View

/**
 * Iterates over the views of [root] and, depth first, over the views that the [selector]
 * returns for each of them.
 *
 * @param root The iterator of views to start from.
 * @param selector A lambda that returns an iterator of views based on the current view,
 *   or null if it shouldn't be iterated.
 */
internal class DescendantViewIterator(
    root: Iterator<View>,
    private val selector: (View) -> Iterator<View>?,
) : Iterator<View> {

    private var currentIterator: Iterator<View> = root
    private val stack: ArrayList<Iterator<View>> = arrayListOf()

    /**
     * Holds only while currentIterator is never left exhausted with views still waiting on the
     * stack, which next() ensures.
     */
    override fun hasNext(): Boolean = currentIterator.hasNext()

    override fun next(): View {
        val view = currentIterator.next()
        val selectedIterator = selector(view)
        // Descends only into non-empty iterators, so an empty one is never made current and
        // hasNext() stays accurate.
        if (selectedIterator != null && selectedIterator.hasNext()) {
            stack += currentIterator
            currentIterator = selectedIterator
            return view
        }
        // Unwinds every finished level at once. For root [A(B, C), D], after C both A's children
        // and nothing else are done, so root becomes current again and D comes next.
        while (!currentIterator.hasNext() && stack.isNotEmpty()) {
            // Reached the end of the current iterator, return to previous state
            currentIterator = stack.removeLast()
        }
        return view
    }
}
