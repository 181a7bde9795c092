package com.dorvitec.module.android.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import app.ui.widget.AnimatorDispatchListener

/**
 * A layout whose content follows the vertical scrolls its scrolling child leaves over (damped),
 * and springs back to rest when the finger is lifted. Pulled up past its end far enough, it tells
 * [onPullUp] (e.g. to load more).
 */
open class SwipeNestedLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent3 {

    companion object {
        /** The spring-back animation, from the offset at release to the rest position. */
        @JvmStatic
        fun createLazyValue(layout: SwipeNestedLayout): ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener(AnimatorDispatchListener(layout, 1))
        }
    }

    var currentX = 0
    var currentY = 0
    var startOffsetX = 0
    var startOffsetY = 0
    var restX = 0
    var restY = 0

    /** Told with this layout when the content was pulled up past [pullUpDistance]. */
    var onPullUp: ((Any?) -> Any?)? = null
    var pullUpDistance: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()

    private val springBack by lazy { createLazyValue(this) }
    private val parentHelper = NestedScrollingParentHelper(this)

    /** Moves the content to ([x], [y]) from its rest place. */
    fun updatePosition(x: Int, y: Int, animating: Boolean) {
        if (!animating && springBack.isRunning) springBack.cancel()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.translationX = x.toFloat()
            child.translationY = y.toFloat()
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0 && type == ViewCompat.TYPE_TOUCH

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // While the content is moved, a scroll back towards rest moves it first.
        if (type != ViewCompat.TYPE_TOUCH || dy == 0 || currentY == restY) return
        val towardsRest = (currentY > restY && dy > 0) || (currentY < restY && dy < 0)
        if (!towardsRest) return
        val move = if (dy > 0) minOf(dy, currentY - restY) else maxOf(dy, currentY - restY)
        currentY -= move
        updatePosition(currentX, currentY, false)
        consumed[1] += move
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray,
    ) {
        if (type != ViewCompat.TYPE_TOUCH || dyUnconsumed == 0) return
        currentY -= dyUnconsumed / 2
        updatePosition(currentX, currentY, false)
        consumed[1] += dyUnconsumed
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
        if (type != ViewCompat.TYPE_TOUCH || (currentX == restX && currentY == restY)) return
        if (restY - currentY >= pullUpDistance) {
            onPullUp?.invoke(this)
        }
        startOffsetX = currentX - restX
        startOffsetY = currentY - restY
        springBack.start()
    }

    override fun getNestedScrollAxes(): Int = parentHelper.nestedScrollAxes
}
