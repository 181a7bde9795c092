/*
 * Routes the vertical touch scrolls of its scrolling children to [refresher]. A child's leftover
 * downward pull at its top, and any upward move while content is pulled, go to onPull; the end of
 * the touch goes to onRelease. The helper only records the accepted axes for getNestedScrollAxes.
 */
package com.dorvitec.module.nested.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat

/**
 * Constraint layout whose content can be pulled down to refresh: it takes the vertical nested
 * scrolls of its scrolling children and hands what they leave over to [refresher].
 */
open class NestedConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), NestedScrollingParent3 {

    val refresher = NestedLayoutRefresher(this)
    private val parentHelper = NestedScrollingParentHelper(this)

    /**
     * Only vertical touch scrolls are accepted, so a fling after the finger lifts never reaches
     * the refresher.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0 && type == ViewCompat.TYPE_TOUCH

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
        // Ending a touch scroll lets the refresher shrink pulled content back.
        if (type == ViewCompat.TYPE_TOUCH) refresher.onRelease()
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray,
    ) {
        // A negative leftover means the child is at its top and the finger still pulls down; the
        // px the refresher takes are added as consumed.
        if (dyUnconsumed < 0 && type == ViewCompat.TYPE_TOUCH) {
            consumed[1] += refresher.onPull(dyUnconsumed)
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        // Callers of this older form get the same handling, and their consumed counts are
        // discarded.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Upward moves reach the refresher before the child scrolls, so pulled content goes back
        // first. onPull returns 0 when nothing is pulled, which leaves the whole dy to the child.
        if (dy > 0 && type == ViewCompat.TYPE_TOUCH) {
            consumed[1] += refresher.onPull(dy)
        }
    }

    override fun getNestedScrollAxes(): Int = parentHelper.nestedScrollAxes
}
