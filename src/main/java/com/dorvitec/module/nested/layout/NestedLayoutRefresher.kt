package com.dorvitec.module.nested.layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.nested.layout.IndicatorPullRefresher
import app.nested.layout.NoIndicatorRefresher
import app.nested.layout.PullDownParams
import app.nested.layout.PullDownRefresher
import app.ui.widget.AnimatorDispatchListener
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Pull-down refresh of a nested layout. The layout hands it the vertical scrolls that its content
 * leaves over at the top ([onPull]) and the end of the touch ([onRelease]); the pull-down refresher
 * set up by [initEarlyAsSmooth] moves the content (scrolling callback) and, once the finger is
 * lifted, shrinks it back frame by frame (loose-finger callback, with the factor of each frame),
 * starting the refresh action when it was pulled far enough.
 */
class NestedLayoutRefresher(private val layout: ViewGroup) {

    enum class PullDownShrinkState { START, MOVING, END }

    companion object {
        const val DEBUG = false

        /** The animator that shrinks the pulled content back, from 1 (pulled) to 0. */
        @JvmStatic
        fun createLazyValue(refresher: NestedLayoutRefresher): ValueAnimator =
            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 250L
                addUpdateListener(AnimatorDispatchListener(refresher, 7))
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        refresher.looseFinger?.invoke(0f, PullDownShrinkState.END)
                    }
                })
            }

        /** One shrink frame: the loose-finger callback gets this frame's factor. */
        @JvmStatic
        fun handleAnimatorUpdate(refresher: NestedLayoutRefresher, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            val rate = if (refresher.lastShrink > 0f) value / refresher.lastShrink else 0f
            refresher.lastShrink = value
            refresher.looseFinger?.invoke(rate, PullDownShrinkState.MOVING)
        }
    }

    private val density = layout.resources.displayMetrics
    var params = PullDownParams(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, density),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, density),
    )

    internal var pullDown: PullDownRefresher? = null
    private var scrolling: ((Float) -> Any?)? = null
    private var looseFinger: ((Float, PullDownShrinkState) -> Any?)? = null
    private var refreshAction: (() -> Unit)? = null
    private var lastShrink = 1f
    private val shrinkAnimator by lazy { createLazyValue(this) }

    /** How far the indicator rests below its place while refreshing. */
    var indicatorDeltaHoldY: Float = 0f
        set(value) {
            field = value
            pullDown?.setIndicatorDeltaHoldY(value)
        }

    fun setPullDownScrollingCallback(callback: (Float) -> Any?) {
        scrolling = callback
    }

    fun setPullDownLooseFingerCallback(callback: (Float, PullDownShrinkState) -> Any?) {
        looseFinger = callback
    }

    /** Pulls move [target]; [indicator], when given, shows the progress and the refresh. */
    fun initEarlyAsSmooth(target: View, indicator: CircularProgressIndicator?, indeterminate: Boolean) {
        val refresher: PullDownRefresher = if (indicator == null) {
            NoIndicatorRefresher(this, target, params)
        } else {
            IndicatorPullRefresher(this, target, indicator, indeterminate, params)
        }
        pullDown = refresher
        refresher.setIndicatorDeltaHoldY(indicatorDeltaHoldY)
        refreshAction?.let { refresher.setOnRefreshAction(it) }
    }

    /** Pulls move [target] and spring back, with no indicator. */
    fun initEarlyAsFake(target: View) = initEarlyAsSmooth(target, null, false)

    /** What a pull far enough starts; the same as [setOnRefreshAction]. */
    var onRefreshAction: (() -> Any?)? = null
        @JvmName("assignOnRefreshAction")
        set(value) {
            field = value
            if (value != null) setOnRefreshAction(value)
        }

    fun setOnRefreshAction(action: () -> Any?) {
        val refresh = { action(); Unit }
        refreshAction = refresh
        pullDown?.setOnRefreshAction(refresh)
    }

    /** Ends the refresh that a pull started: the indicator goes back. */
    fun refreshCompleted() {
        pullDown?.refreshCompleted()
    }

    /**
     * A vertical scroll of [dy] px that the content did not take (negative: pulling down at the
     * top) or that moves pulled content back (positive); returns the px taken here.
     */
    fun onPull(dy: Int): Int {
        if (dy == 0) return 0
        val refresher = pullDown ?: layout.getChildAt(0)?.let { target ->
            initEarlyAsSmooth(target, null, false)
            pullDown
        } ?: return 0
        if (dy > 0 && !refresher.pullDownIsTargetTranslated()) return 0
        if (shrinkAnimator.isRunning) shrinkAnimator.cancel()
        scrolling?.invoke(dy.toFloat())
        return dy
    }

    /** The finger was lifted: pulled content shrinks back. */
    fun onRelease() {
        val refresher = pullDown ?: return
        if (!refresher.pullDownIsTargetTranslated()) return
        lastShrink = 1f
        looseFinger?.invoke(1f, PullDownShrinkState.START)
        shrinkAnimator.start()
    }
}
