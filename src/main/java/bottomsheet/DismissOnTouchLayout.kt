/*
 * Wraps dialog content and dismisses the owning PositionedDialogFragment when a touch both starts
 * and ends outside the content while the dialog is cancelable.
 */
package bottomsheet

import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class DismissOnTouchLayout(
    context: Context,
    private val dialogFragment: PositionedDialogFragment,
    private val content: View
) : FrameLayout(context) {

    /** 缓存的 Rect（避免每次手势都重新分配） */
    private val contentBounds = RectF()

    /** 标记是否从内容外部按下 */
    private var touchDownInside = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // isOutsideTouch also checks isCancelable, so a press made while the dialog cannot
                // be cancelled never arms the dismiss.
                touchDownInside = isOutsideTouch(event!!)
            }
            MotionEvent.ACTION_UP   -> {
                if (touchDownInside && isOutsideTouch(event!!)) {
                    dialogFragment.dismiss()
                }
            }
        }
        // Returning true claims the gesture, so the matching ACTION_UP is delivered here.
        return true
    }

    /** 判断事件是否落在 content 区域之外，且窗口可取消 */
    fun isOutsideTouch(event: MotionEvent): Boolean {
        // Content bounds are in this layout's coordinates, as event.x and event.y are. With
        // content at 0,200 to 1080,800, a tap at y=900 counts as outside.
        contentBounds.set(
            content.left.toFloat(),
            content.top.toFloat(),
            content.right.toFloat(),
            content.bottom.toFloat()
        )
        return !contentBounds.contains(event.x, event.y)
                && dialogFragment.isCancelable
    }
}
