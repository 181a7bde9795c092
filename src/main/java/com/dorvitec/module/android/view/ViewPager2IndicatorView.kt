/*
 * Draws a ViewPager2 page indicator as a background track plus a highlight that slides with
 * scrolling. setUpWith copies the pager's orientation and registers a page-change callback. Each
 * scroll event stores position and offset, recomputes the item count, segment size and step via
 * setItemCount, then invalidates so onDraw repaints. onDraw draws the track, then the highlight at
 * step × (position + offset), moving any part past the far edge to the start. Nothing is drawn
 * until the first scroll event delivers more than one item.
 */
package com.dorvitec.module.android.view

import app.support.TextViewHelper
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.dorvitec.module.android.R
import com.dorvitec.module.android.widget.BaseView

/**
 * 自定义 ViewPager2 指示器
 */
open class ViewPager2IndicatorView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    BaseView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Together with positionOffset this gives the fractional page, e.g. position 2 and offset 0.5
     * mean halfway from page 2 to page 3.
     */
    private var position = 0
    private var positionOffset = 0f
    /**
     * Distance the highlight moves per page; it is only recomputed when the item count is above
     * one.
     */
    private var indicatorStep = 0f
    private var itemCount = 0

    /**
     * When non-null, this replaces the adapter's item count on every scroll event.
     */
    var overrideItemCount: Int? = null


    private var orientation = 0
    private val indicatorRect = RectF()
    /**
     * Reused to draw the part of the highlight that runs past the end of the view.
     */
    private val overflowRect = RectF()
    private val paint = Paint().apply {
        isAntiAlias = true
    }
    /**
     * Length of one segment along the scroll axis; when the margin is positive, setItemCount
     * overwrites it, so the configured value only matters when the margin is zero or less.
     */
    var indicatorSize = TextViewHelper.dpToPxFloat(16f)
    var indicatorColor: Int = Color.parseColor("#003333")
    var indicatorBgColor: Int = Color.RED
    var indicatorMargin: Float = TextViewHelper.dpToPxFloat(4f)
    var indicatorRadius: Float = TextViewHelper.dpToPxFloat(5f)

    init {
        // Each attribute falls back to the field's current value when it is not set in XML.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ViewPager2IndicatorView)
        indicatorBgColor =
            array.getColor(R.styleable.ViewPager2IndicatorView_vp2IndicatorBgColor, indicatorBgColor)
        indicatorColor =
            array.getColor(R.styleable.ViewPager2IndicatorView_vp2IndicatorColor, indicatorColor)
        indicatorRadius =
            array.getDimension(R.styleable.ViewPager2IndicatorView_vp2IndicatorRadius, indicatorRadius)
        indicatorSize =
            array.getDimension(R.styleable.ViewPager2IndicatorView_vp2IndicatorSize, indicatorSize)
        indicatorMargin =
            array.getDimension(R.styleable.ViewPager2IndicatorView_vp2IndicatorMargin, indicatorMargin)
        array.recycle()
    }

    /**
     * 设置indicator数量
     */
    private fun setItemCount(num: Int) {
        itemCount = num
        // With zero or one item, step and size keep their old values and onDraw draws nothing.
        if (itemCount > 1) {
            // With a margin of zero or less the size is kept and the rest of the length is spread
            // over count−1 gaps, e.g. width 300, size 40, 3 items gives step 130, so the last page
            // sits at 260–300.
            indicatorStep = when (orientation) {
                ViewPager2.ORIENTATION_HORIZONTAL -> {
                    // Segments fill the length exactly, e.g. width 300, margin 4, 3 items gives
                    // size (300−8)/3 ≈ 97.33 and step ≈ 101.33.
                    if (indicatorMargin > 0) {
                        indicatorSize =
                            (width.toFloat() - indicatorMargin * (itemCount - 1)) / itemCount
                        indicatorSize + indicatorMargin
                    } else {
                        ((width - indicatorSize) / (itemCount - 1)) + indicatorMargin
                    }
                }
                ViewPager2.ORIENTATION_VERTICAL -> {
                    if (indicatorMargin > 0) {
                        indicatorSize =
                            (height.toFloat() - indicatorMargin * (itemCount - 1)) / itemCount
                        indicatorSize + indicatorMargin
                    } else {
                        ((height - indicatorSize) / (itemCount - 1)) + indicatorMargin
                    }
                }
                else -> {
                    // ViewPager2 orientations other than horizontal and vertical are rejected.
                    throw IllegalStateException("orientation is unknow")
                }
            }
        }
    }

    @SuppressLint("CanvasSize")
    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (itemCount > 1) {
            // 绘制底层指示器
            val orientation = orientation
            val indicatorMargin = indicatorMargin
            val paint = paint
            val indicatorRect = indicatorRect
            // Without a margin, a single rounded track covers the whole view.
            if (indicatorMargin <= 0) {
                indicatorRect.top = 0f
                indicatorRect.bottom = height.toFloat()
                indicatorRect.left = 0f
                indicatorRect.right = width.toFloat()
                paint.color = indicatorBgColor
                canvas.drawRoundRect(
                    indicatorRect,
                    indicatorRadius, indicatorRadius, paint
                )
            } else {
                // One segment per item at i × (size + margin), which is the same spacing as the
                // step computed in setItemCount.
                for (i in 0 until itemCount) {
                    when (orientation) {
                        ViewPager2.ORIENTATION_HORIZONTAL -> {
                            indicatorRect.top = 0f
                            indicatorRect.bottom = height.toFloat()
                            indicatorRect.left = (i * (indicatorSize + indicatorMargin))
                            indicatorRect.right = (i * (indicatorSize + indicatorMargin)
                                    + indicatorSize)
                        }
                        ViewPager2.ORIENTATION_VERTICAL -> {
                            indicatorRect.top =
                                (i * (indicatorSize + indicatorMargin))
                            indicatorRect.bottom = (i * (indicatorSize + indicatorMargin)
                                    + indicatorSize)
                            indicatorRect.left = 0f
                            indicatorRect.right = width.toFloat()
                        }
                        else -> {
                            // For an unknown orientation, the loop stops before drawing anything.
                            break
                        }
                    }
                    paint.color = indicatorBgColor
                    canvas.drawRoundRect(
                        indicatorRect,
                        indicatorRadius, indicatorRadius, paint
                    )
                }
            }
            // 绘制移动指示器
            paint.color = indicatorColor
            when (this.orientation) {
                ViewPager2.ORIENTATION_HORIZONTAL -> {
                    indicatorRect.top = 0f
                    indicatorRect.bottom = height.toFloat()
                    // Example: step ≈ 101.33, size ≈ 97.33, position 2, offset 0.5 gives left ≈
                    // 253.33 and right ≈ 350.67 in a 300-wide view.
                    indicatorRect.left = (indicatorStep * (position + positionOffset))
                    indicatorRect.right = (indicatorStep * (position + positionOffset)
                            + indicatorSize)
                    // In that example the overflow is ≈ 50.67, so right is clamped to 300. The
                    // wrapped piece ends at 50.67 − (101.33 − 97.33) ≈ 46.67, leaving out the
                    // margin gap.
                    val overflow = indicatorRect.right - width
                    if (overflow > 0) {
                        indicatorRect.right = width.toFloat()
                        // This indexed assignment is RectF.set(left, top, right, bottom), with the
                        // assigned value as bottom.
                        overflowRect[0f, 0f, overflow - (indicatorStep - indicatorSize)] =
                            indicatorRect.bottom
                        // 画子指示器超出部分
                        canvas.drawRoundRect(
                            overflowRect,
                            indicatorRadius, indicatorRadius, paint
                        )
                    }
                }
                ViewPager2.ORIENTATION_VERTICAL -> {
                    indicatorRect.top =
                        (indicatorStep * (position + positionOffset))
                    indicatorRect.bottom =
                        indicatorRect.top + indicatorSize
                    indicatorRect.left = 0f
                    indicatorRect.right = width.toFloat()
                    val overflow = indicatorRect.bottom - height
                    if (overflow > 0) {
                        indicatorRect.bottom = height.toFloat()
                        // In the vertical case the same wrap applies: right is the full width and
                        // the assigned bottom is the overflow minus the gap.
                        overflowRect[0f, 0f, indicatorRect.right] =
                            overflow - (indicatorStep - indicatorSize)
                        // 画子指示器超出部分
                        canvas.drawRoundRect(
                            overflowRect,
                            indicatorRadius, indicatorRadius, paint
                        )
                    }
                }
                else -> {
                    // An unknown orientation skips drawing the highlight.
                    return
                }
            }
            // 绘制子指示器
            canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, paint)
        }
    }

    /**
     * 与 [ViewPager2] 绑定，监听其页面变化
     */
    fun setUpWith(vp2: ViewPager2) {
        orientation = vp2.orientation
        // All indicator state changes happen inside this callback, so the view only updates while
        // the pager scrolls.
        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                this@ViewPager2IndicatorView.position = position
                this@ViewPager2IndicatorView.positionOffset = positionOffset
                // The count is read again on every scroll, so adapter size changes show up on the
                // next scroll event.
                setItemCount(overrideItemCount ?: vp2.adapter?.itemCount ?: 0)
                // Requests a redraw so onDraw uses the new position and step.
                invalidate()
            }
        })
    }

}
