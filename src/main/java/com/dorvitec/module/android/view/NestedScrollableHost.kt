/*
 * Keeps drags along a ViewPager2's axis in a scrollable first child for as long as that child can
 * still scroll that way. Each intercept call finds the nearest ViewPager2 ancestor and reads its
 * orientation. ACTION_DOWN records the start point and stops ancestors from intercepting. Later
 * ACTION_MOVE events either keep that block or hand the gesture back to the pager.
 */
package com.dorvitec.module.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager2.widget.ViewPager2
import com.dorvitec.module.android.widget.BaseFrameLayout
import kotlin.math.abs
import kotlin.math.sign

open class NestedScrollableHost : BaseFrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private fun canScroll(delta: Float, direction: Int): Boolean {
        // Finger motion runs opposite to content scroll: a drag of +30 px gives offset -1, which
        // asks whether the child can scroll toward its start.
        val offset = -sign(delta).toInt()
        return when (direction) {
            0 -> child?.canScrollHorizontally(offset) ?: false
            1 -> child?.canScrollVertically(offset) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val pvp = parentViewPager ?: return super.onInterceptTouchEvent(e)
        val dir = pvp.orientation
        // A child that cannot scroll either way along the pager's axis gets no special handling
        // here.
        if (!canScroll(-1f, dir) && !canScroll(1f, dir)) {
            return super.onInterceptTouchEvent(e)
        }

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY
                val isVpH = dir == ViewPager2.ORIENTATION_HORIZONTAL

                // Motion along the pager's axis is halved, so it must be more than twice the cross
                // motion to count as the main direction.
                val scaleX = if (isVpH) abs(dx) * .5f else abs(dx)
                val scaleY = if (isVpH) abs(dy) else abs(dy) * .5f

                if (scaleX > touchSlop || scaleY > touchSlop) {
                    // Horizontal pager, dx 40, dy 30: scaleX 20 and scaleY 30, so the drag counts
                    // as cross-axis and ancestors may intercept. With dy 15 it counts as along the
                    // axis, and the child keeps it only while it can scroll that way.
                    if (isVpH == (scaleY > scaleX)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        if (canScroll(if (isVpH) dx else dy, dir)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        // The result always comes from the superclass; this method only changes the ancestors'
        // disallow flag.
        return super.onInterceptTouchEvent(e)
    }
}
