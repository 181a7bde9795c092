/*
 * A ConstraintLayout base that acts as a nested-scrolling parent for its descendants. It accepts a
 * nested scroll only while enabled. It routes the older onNestedScroll form into the overload with
 * a consumed array, so subclasses handle scroll distances in one place alongside pre-scroll and
 * stop.
 */
package com.dorvitec.module.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.NestedScrollingParent3
import com.dorvitec.module.android.widget.BaseConstraintLayout

abstract class BaseNestedScrollingParentLayout : BaseConstraintLayout, NestedScrollingParent3 {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Every axis and both touch and fling types are accepted. Disabling the view or its nested
     * scrolling refuses the whole nested scroll sequence.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return isEnabled && isNestedScrollingEnabled
    }

    final override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
    }

    override fun onStopNestedScroll(target: View, type: Int) {
    }

    final override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // Callers of the older signature get a fresh {0, 0} consumed array, so whatever the
        // subclass writes into it is dropped.
        onNestedScroll(
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            intArrayOf(0, 0)
        )
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
    }
}
