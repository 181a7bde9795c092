package view.tree

import android.view.View
import android.view.ViewGroup

/** Walks every view under [root], depth first, each view before its own children. */
internal class ViewGroupChildrenIterator(root: ViewGroup) : Iterator<View> {
    private val stack = ArrayDeque<View>().apply { pushChildren(root) }

    private fun ArrayDeque<View>.pushChildren(group: ViewGroup) {
        for (i in group.childCount - 1 downTo 0) addLast(group.getChildAt(i))
    }

    override fun hasNext(): Boolean = stack.isNotEmpty()

    override fun next(): View {
        val view = stack.removeLastOrNull() ?: throw NoSuchElementException()
        if (view is ViewGroup) stack.pushChildren(view)
        return view
    }
}
