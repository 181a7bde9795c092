/*
 * Adds spacing around the items of a two-column grid. Each item gets half the vertical spacing
 * above and below it, and half the horizontal spacing only on the side that faces the other
 * column.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration as ItemOffsetDecoration
import androidx.recyclerview.widget.RecyclerView.State as RecyclerState

internal class GridSpacingDecoration(verticalSpacing: Int, horizontalSpacing: Int) : ItemOffsetDecoration() {
    /**
     * Halved so that two neighbours add up to the full gap: 16 becomes 8 per side, giving 8 + 8
     * between columns; odd values round down, so 15 gives 7.
     */
    private val horizontalSpacing: Int = horizontalSpacing shr 1
    private val verticalSpacing: Int = verticalSpacing shr 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerState) {
        // Position parity picks the column: positions 0, 2 and 4 get a right inset, and positions
        // 1, 3 and 5 get a left inset.
        val column = parent.getChildAdapterPosition(view) % 2
        outRect.apply {
            if (column == 1) {
                left = horizontalSpacing
                right = 0
            } else {
                right = horizontalSpacing
                left = 0
            }
            top = verticalSpacing
            bottom = verticalSpacing
        }
    }
}
