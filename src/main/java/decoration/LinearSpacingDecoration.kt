/*
 * Adds spacing along a linear list. The first item gets startSpacing at its leading edge, the last
 * item gets endSpacing at its trailing edge, and each shared edge gets half of innerSpacing from
 * each side. The orientation value picks the axis: left and right for HORIZONTAL, top and bottom
 * for any other value. The other two sides of outRect are not set here.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration as ItemOffsetDecoration
import androidx.recyclerview.widget.RecyclerView.State as RecyclerState

internal class LinearSpacingDecoration(
    private val startSpacing: Int,
    private val endSpacing: Int,
    innerSpacing: Int,
    private val orientation: Int,
) : ItemOffsetDecoration() {
    /**
     * Halved per side, so innerSpacing 8 gives 4 + 4 between neighbours.
     */
    private val innerSpacing: Int = innerSpacing shr 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerState) {
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                parent.getChildAdapterPosition(view).let { position ->
                    val itemCount = parent.adapter?.itemCount ?: 0
                    // Position 0 is tested before the last position, so a single item gets
                    // startSpacing and innerSpacing, never endSpacing.
                    when (position) {
                        0 -> {
                            outRect.left = startSpacing
                            outRect.right = innerSpacing
                        }
                        itemCount - 1 -> {
                            outRect.left = innerSpacing
                            outRect.right = endSpacing
                        }
                        else -> {
                            outRect.left = innerSpacing
                            outRect.right = innerSpacing
                        }
                    }
                }
            }
            else -> {
                parent.getChildAdapterPosition(view).let { position ->
                    val itemCount = parent.adapter?.itemCount ?: 0
                    when (position) {
                        0 -> {
                            outRect.top = startSpacing
                            outRect.bottom = innerSpacing
                        }
                        itemCount - 1 -> {
                            outRect.top = innerSpacing
                            outRect.bottom = endSpacing
                        }
                        else -> {
                            outRect.top = innerSpacing
                            outRect.bottom = innerSpacing
                        }
                    }
                }
            }
        }
    }
}
