/*
 * Adds pull-down refresh to a coordinator layout without taking scrolls from its behaviours.
 * Upward moves go to the refresher first, and the behaviours are skipped only when it takes them.
 * Leftover downward pulls reach the refresher after the behaviours have had theirs, and a touch
 * stop releases the pull.
 */
package com.dorvitec.module.nested.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * Coordinator layout whose content can also be pulled down to refresh: the vertical nested
 * scrolls that its behaviours and content leave over at the top go to [refresher].
 */
open class NestedCoordinatorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmStatic
        fun createLazyValue(layout: NestedCoordinatorLayout): NestedLayoutRefresher = NestedLayoutRefresher(layout)
    }

    /**
     * The refresher is built by the companion factory on first access.
     */
    val refresher: NestedLayoutRefresher by lazy { createLazyValue(this) }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val started = super.onStartNestedScroll(child, target, axes, type)
        // Vertical touch scrolls are accepted even when no behaviour wants them, so the refresher
        // still receives them.
        return started || (axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0 && type == ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy > 0 && type == ViewCompat.TYPE_TOUCH) {
            val taken = refresher.onPull(dy)
            // When the refresher takes the dy, the behaviours never see it, so they stay still
            // while content is pulled back.
            if (taken != 0) {
                consumed[1] += taken
                return
            }
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray,
    ) {
        // consumed may already hold values, so only the change the behaviours make is counted. For
        // example, with dyUnconsumed -30 and behaviours taking -10, left is -30 - (-10) = -20, and
        // that goes to onPull.
        val before = consumed[1]
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        // What the behaviours did not take goes to the pull.
        val left = dyUnconsumed - (consumed[1] - before)
        if (left < 0 && type == ViewCompat.TYPE_TOUCH) {
            consumed[1] += refresher.onPull(left)
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        // Runs after super, so the behaviours finish their stop before the pull shrinks back.
        if (type == ViewCompat.TYPE_TOUCH) refresher.onRelease()
    }
}
