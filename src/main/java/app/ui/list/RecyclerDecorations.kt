/*
 * Adds a RecyclerView item decoration that reserves a gap under each row and paints a filled
 * rectangle into it. The same position test drives both the offset and the drawing, so a line is
 * drawn only where its gap was reserved; the last row and rows without an adapter position get
 * neither.
 */
package app.ui.list

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Item decorations of the list pages. */
object RecyclerDecorations {

    /** Draws a line of [height] px in [color] below every row but the last. */
    @JvmStatic
    fun addDivider(recyclerView: RecyclerView, height: Int, color: Int) {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val paint = Paint().apply { this.color = color }

            private fun hasDivider(view: View, parent: RecyclerView): Boolean {
                val position = parent.getChildAdapterPosition(view)
                val count = parent.adapter?.itemCount ?: 0
                // With three items, positions 0 and 1 get a divider and 2 does not; a missing
                // adapter gives count 0, so no row qualifies.
                return position != RecyclerView.NO_POSITION && position < count - 1
            }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(0, 0, 0, if (hasDivider(view, parent)) height else 0)
            }

            override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    if (!hasDivider(child, parent)) continue
                    // Adding translationY keeps the line under its row while the row is animated.
                    val top = child.bottom + child.translationY
                    canvas.drawRect(
                        (parent.paddingLeft).toFloat(), top,
                        (parent.width - parent.paddingRight).toFloat(), top + height, paint,
                    )
                }
            }
        })
    }
}
