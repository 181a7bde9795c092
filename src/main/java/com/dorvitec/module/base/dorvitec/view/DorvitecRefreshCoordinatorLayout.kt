/*
 * Adds pull-down refresh to a CoordinatorLayout. While not refreshing, dispatchTouchEvent feeds
 * every event to a gesture detector. Its onScroll turns downward drags into a pull distance when
 * the scrolling child is at its top, and setPull moves and fills the indicator from that distance.
 * On release the layout either refreshes, holding the indicator at maxPull and spinning until
 * finishRefresh, or animates back to 0 with springBack. canScrollChild picks the scrolling child,
 * and handleAnimatorUpdate applies an animated value through setPull.
 */
package com.dorvitec.module.base.dorvitec.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ScrollingView
import app.ui.callbacks.TaskDispatchRunnable
import app.ui.widget.AnimatorDispatchListener
import app.widget.LazyViewFactory
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * CoordinatorLayout with pull-down refresh: dragged down while its scrolling child is at its top,
 * a circular indicator follows the finger; released past [DEFAULT_WIDTH] dp it spins and
 * [onRefresh] is told (until [finishRefresh]), otherwise it springs back.
 */
class DorvitecRefreshCoordinatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CoordinatorLayout(context, attrs), GestureDetector.OnGestureListener {

    companion object {
        const val CLASS_STATE = 0

        /** The pull distance, in dp, that starts a refresh. */
        const val DEFAULT_WIDTH = 80

        /** Takes [view] as the scrolling child when it is the first descendant that scrolls. */
        @JvmStatic
        fun canScrollChild(layout: DorvitecRefreshCoordinatorLayout, view: View): Boolean {
            // The layout itself never counts. Only the first match is stored; later matches return
            // true without replacing it.
            val scrolls = view !== layout && (view is ScrollingView || view is AbsListView || view is ScrollView)
            if (scrolls && layout.scrollChild == null) layout.scrollChild = view
            return scrolls
        }

        @JvmStatic
        fun handleAnimatorUpdate(layout: DorvitecRefreshCoordinatorLayout, animation: ValueAnimator) {
            layout.setPull(animation.animatedValue as Float)
        }
    }

    var onRefresh: (() -> Unit)? = null
    var refreshing = false
        private set
    /**
     * While null, onScroll treats the content as at its top, so any downward drag starts a pull.
     */
    private var scrollChild: View? = null
    /**
     * Set once per gesture, when the children get their cancel; ACTION_DOWN clears it.
     */
    private var childrenCancelled = false
    private var pull = 0f
    /**
     * 80 dp in pixels, e.g. 240 at density 3.
     */
    private val maxPull = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_WIDTH.toFloat(), resources.displayMetrics)
    val indicator by lazy { LazyViewFactory(this, 0).invoke() as CircularProgressIndicator }
    private val gestures by lazy { LazyViewFactory(this, 1).invoke() as GestureDetector }
    private val springBack = ValueAnimator().apply {
        duration = 200L
        addUpdateListener(AnimatorDispatchListener(this@DorvitecRefreshCoordinatorLayout, 3))
    }

    init {
        indicator.visibility = INVISIBLE
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        })
        // Runs once the children are in place, to find the scrolling one.
        post(TaskDispatchRunnable(this, 19))
    }

    /** Ends the refresh: the indicator stops and springs back. */
    fun finishRefresh() {
        // Cleared before animating, so setPull shows determinate progress on the way back and
        // hides the indicator at 0.
        refreshing = false
        animateTo(0f)
    }

    private fun setPull(value: Float) {
        pull = value
        indicator.visibility = if (value > 0f || refreshing) VISIBLE else INVISIBLE
        if (indicator.isIndeterminate != refreshing) indicator.isIndeterminate = refreshing
        // Percent of maxPull, capped at 100: with maxPull 240, a pull of 120 gives 50 and a pull
        // of 300 gives 100.
        if (!refreshing) indicator.progress = (value * 100 / maxPull).toInt().coerceAtMost(100)
        // At pull 0 the indicator sits its own height above its top-centred spot, so it slides in
        // with the finger.
        indicator.translationY = value - indicator.height
    }

    private fun animateTo(target: Float) {
        // Restarts from the current pull, so a running spring does not jump.
        springBack.cancel()
        springBack.setFloatValues(pull, target)
        springBack.start()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) childrenCancelled = false
        // While refreshing, every event goes to the children and the pull stays put.
        if (!refreshing) {
            gestures.onTouchEvent(ev)
            val action = ev.actionMasked
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pull > 0f) {
                if (pull >= maxPull) {
                    // Set before animateTo, so each animated frame keeps the indicator spinning.
                    refreshing = true
                    animateTo(maxPull)
                    onRefresh?.invoke()
                } else {
                    animateTo(0f)
                }
            }
            // While pulled, the moves are the layout's and not the children's.
            if (pull > 0f && action == MotionEvent.ACTION_MOVE) {
                if (!childrenCancelled) {
                    childrenCancelled = true
                    // One ACTION_CANCEL copy lets the children drop the gesture they began.
                    val cancel = MotionEvent.obtain(ev)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    super.dispatchTouchEvent(cancel)
                    cancel.recycle()
                }
                return true
            }
            // After the cancel, the rest of the gesture, the up event included, stays away from
            // the children.
            if (childrenCancelled) return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // distanceY is the last y minus the new y, so dragging down gives a negative value. At
        // rest, upward drags, or a child that can still scroll up, are left to the children.
        if (pull == 0f && (distanceY >= 0f || scrollChild?.canScrollVertically(-1) == true)) return false
        springBack.cancel()
        // The pull grows by half the finger travel, so 60 px down adds 30. It is clamped to
        // between 0 and 1.5 times maxPull.
        setPull((pull - distanceY / 2).coerceIn(0f, maxPull * 1.5f))
        return true
    }

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean = false

    override fun onLongPress(e: MotionEvent) {}

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false
}
