/*
 * getItemOffsets reserves a gap of the divider's thickness after every item, and before adapter
 * position 0 when startWithHeader is set. onDraw then paints the drawable into exactly those gaps,
 * placed from each child's edge plus its margins and translation. Any orientation other than
 * RecyclerView.VERTICAL is treated as horizontal.
 */
package app.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] after each item of a list laid out in [orientation] (0 horizontal, 1 vertical),
 * and before the first item too when [startWithHeader] is set. The divider's intrinsic height (or
 * width, across a horizontal list) is its thickness.
 */
class DividerDecoration(val context: Context, val orientation: Int) : RecyclerView.ItemDecoration() {
    var divider: Drawable? = null
    var startWithHeader: Boolean = true

    private fun thickness(drawable: Drawable): Int =
        if (orientation == RecyclerView.VERTICAL) drawable.intrinsicHeight else drawable.intrinsicWidth

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without a divider no space is reserved and onDraw draws nothing.
        val drawable = divider ?: return outRect.setEmpty()
        // Drawables with no intrinsic size report -1, which is clamped to 0 so offsets never go
        // negative.
        val size = thickness(drawable).coerceAtLeast(0)
        // A view with no adapter position (-1, such as one being removed) gets no leading gap.
        val first = startWithHeader && parent.getChildAdapterPosition(view) == 0
        if (orientation == RecyclerView.VERTICAL) {
            // Example: with a 2 px divider the first item gets top 2 and bottom 2, and every other
            // item gets bottom 2 only.
            outRect.set(0, if (first) size else 0, 0, size)
        } else {
            outRect.set(if (first) size else 0, 0, size, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val size = thickness(drawable).coerceAtLeast(0)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val first = startWithHeader && parent.getChildAdapterPosition(child) == 0
            if (orientation == RecyclerView.VERTICAL) {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                // Adding the translation keeps the divider attached to an item while it animates.
                val bottom = child.bottom + params.bottomMargin + child.translationY.toInt()
                drawable.setBounds(left, bottom, right, bottom + size)
                drawable.draw(c)
                if (first) {
                    val top = child.top - params.topMargin + child.translationY.toInt()
                    drawable.setBounds(left, top - size, right, top)
                    drawable.draw(c)
                }
            } else {
                val top = parent.paddingTop
                val bottom = parent.height - parent.paddingBottom
                val right = child.right + params.rightMargin + child.translationX.toInt()
                drawable.setBounds(right, top, right + size, bottom)
                drawable.draw(c)
                if (first) {
                    val left = child.left - params.leftMargin + child.translationX.toInt()
                    drawable.setBounds(left - size, top, left, bottom)
                    drawable.draw(c)
                }
            }
        }
    }
}
