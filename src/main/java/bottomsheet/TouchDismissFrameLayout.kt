/*
 * Frame layout that turns a tap outside the dialog's content view into a dismiss. A tap counts
 * only if both its down and up events fall outside the content bounds while the dialog is
 * cancelable. onTouchEvent consumes every event it receives.
 */
package bottomsheet

import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchDismissFrameLayout(
        private val dialogFragment: AbstractCenterDialog,
        context: Context
) : FrameLayout(context) {
    private var pendingOutsideTouch: Boolean = false
    private val sheetBounds = RectF()

    /**
     * 判定触摸点是否位于弹窗外部，并用于决定是否将事件作为"点击关闭"处理。
     *
     * 判定规则：
     * - 若内容视图尚未创建：仅在弹窗可关闭时返回 true。
     * - 若内容视图已创建：仅当触摸点落在内容视图外且弹窗可关闭时返回 true；
     *   落在内容视图内部直接返回 false, 继续交由内容视图处理.
     *
     * @param event 当前触摸事件，携带触摸点坐标。
     * @return true 表示触摸点在外部且允许关闭；false 表示触摸点在内部或不允许关闭。
     */
    fun isOutsideTouch(event: MotionEvent): Boolean {
        val view = dialogFragment.contentView
        if (view == null) {
            if (dialogFragment.isCancelable && dialogFragment.cancelable) return true else return false
        }

        val rectF = sheetBounds
        // The bounds come from the view's left, top, right and bottom, which are relative to its
        // parent, so they match the event coordinates only when the content view is a direct child
        // of this layout.
        rectF.set(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())

        return !rectF.contains(event.x, event.y) && dialogFragment.isCancelable && dialogFragment.cancelable
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action) {
            //记录本次按下是否为外部点击，供后续 UP 使用
            MotionEvent.ACTION_DOWN -> pendingOutsideTouch = isOutsideTouch(event!!)
            //当真正松手且为同一触摸时触发关闭
            MotionEvent.ACTION_UP -> if (pendingOutsideTouch && isOutsideTouch(event!!)) {
                 dialogFragment.dismiss()
            }
        }
        return true
    }
}
