/*
 * Sits around a scrollable child inside a ViewPager2, or a parent with a set orientation, and
 * decides for each gesture whether that parent may take the touch. On down it asks ancestors not
 * to intercept. On move, once the weighted drag passes the touch slop, it lets the parent
 * intercept only if the drag runs mainly along the parent's axis. The along-axis distance is
 * scaled by thresholdRatio.
 */
package com.dorvitec.module.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager2.widget.ViewPager2
import com.dorvitec.module.android.R
import com.dorvitec.module.android.widget.BaseFrameLayout
import kotlin.math.abs

open class NestedScrollableCompat : BaseFrameLayout {

    /**
     * A value of 0 turns the handling off. Otherwise the along-axis distance is multiplied by this
     * ratio. For example, at 0.5 a horizontal parent gets a drag only when |dx| is at least twice
     * |dy|.
     */
    var thresholdRatio = 0.5f
    private var downX = 0.0f
    private var downY = 0.0f
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Holds a ViewPager2 orientation constant. When it is null, the nearest ViewPager2 ancestor's
     * orientation is looked up on each intercepted event.
     */
    var parentViewOrientation: Int? = null

    /**
     * Chooses which view's scrollability governs the gesture; without it, the first child is used.
     */
    private var handleChildListener: ((ev: MotionEvent) -> View?)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(attrs)
    }

    private fun getParentViewPager(): ViewPager2? {
        var parentView: View? = parent as? View
        // The walk stops at the first ViewPager2, or when a parent is not a View, which gives
        // null.
        while (parentView != null && parentView !is ViewPager2) {
            parentView = parentView.parent as? View
        }
        return parentView as? ViewPager2
    }


    fun loadAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        context.obtainStyledAttributes(
            attrs, R.styleable.NestedScrollableCompat
        ).apply {
            thresholdRatio =
                getFloat(R.styleable.NestedScrollableCompat_thresholdRatio, thresholdRatio)
            // A value of -1 means the attribute is absent, so any orientation set before is kept.
            getInt(R.styleable.NestedScrollableCompat_parentViewOrientation, -1).let {
                if (it != -1) {
                    parentViewOrientation = it
                }
            }
        }.recycle()
    }

    fun setOnGetHandleChildListener(listener: ((ev: MotionEvent) -> View?)?) {
        handleChildListener = listener
    }

    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (thresholdRatio == 0f) {
            return super.onInterceptTouchEvent(ev)
        }
        val listener = handleChildListener
        val targetView =
            if (listener != null) listener.invoke(ev) else if (childCount > 0) getChildAt(0) else null
        // A missing target, or one that cannot scroll in any direction, leaves the parent's normal
        // interception in place.
        if (targetView == null
            || !targetView.canScrollHorizontally(-1)
            && !targetView.canScrollHorizontally(1)
            && !targetView.canScrollVertically(-1)
            && !targetView.canScrollVertically(1)
        ) {
            return super.onInterceptTouchEvent(ev)
        }
        val orientation = parentViewOrientation
            ?: (getParentViewPager()?.orientation ?: return super.onInterceptTouchEvent(ev))
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // The gesture is claimed for the child until a move decides, and the down point
                // becomes the origin for dx and dy.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val horizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // With a horizontal parent, dx=40, dy=15 and ratio 0.5 give 20 against 15. Since
                // 15 is not more than 20, the parent may intercept; dy=25 would keep the gesture
                // in the child.
                val scaledDx = abs(dx) * if (horizontal) thresholdRatio else 1f
                val scaledDy = abs(dy) * if (horizontal) 1f else thresholdRatio
               // While both weighted distances are within the slop, the last request made stays in
               // force.
               if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (horizontal) {
                        parent.requestDisallowInterceptTouchEvent(scaledDy > scaledDx)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(scaledDx > scaledDy)
                    }
                }
            }
        }
        // This view never intercepts on its own account; it only steers ancestors through
        // requestDisallowInterceptTouchEvent.
        return super.onInterceptTouchEvent(ev)
    }
}
