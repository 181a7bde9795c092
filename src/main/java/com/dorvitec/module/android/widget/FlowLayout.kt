/*
 * Packs children into rows in onMeasure and places them in onLayout. onMeasure walks the non-GONE
 * children in order and opens a new row when the next one would pass the inner width. It keeps
 * each row's child indices, width and height in three parallel lists. onLayout reads only those
 * lists, so it depends on the measure pass before it. Rows past maxRows are dropped after packing,
 * and their children are laid out with zero size.
 */
package com.dorvitec.module.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import com.dorvitec.module.android.R
import kotlin.math.max

/**
 * Lays its children out in rows, starting a new row when the next child no longer fits
 * (flFlow false keeps them in one row). Between children there is flChildSpacing (or
 * itemSpacing), between rows flRowSpacing (or lineSpacing); flMaxRows limits the rows shown,
 * flRtl lays rows out from the right, and android:gravity's horizontal part aligns each row.
 */
open class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {

    var flow: Boolean
    var childSpacing: Int
    var rowSpacing: Int
    var maxRows: Int
    var rtl: Boolean
    var gravity: Int

    /** Children of each laid-out row, and each row's width and height. */
    private val rows = ArrayList<List<Int>>()
    /**
     * Kept parallel to rows: the widths include child margins and childSpacing but not padding.
     */
    private val rowWidths = ArrayList<Int>()
    private val rowHeights = ArrayList<Int>()

    init {
        @SuppressLint("CustomViewStyleable")
        val array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, 0)
        flow = array.getBoolean(R.styleable.FlowLayout_flFlow, true)
        // flChildSpacing wins; itemSpacing is only the fallback value, and the spacing is 0 when
        // neither is set.
        childSpacing = array.getDimensionPixelSize(
            R.styleable.FlowLayout_flChildSpacing,
            array.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0),
        )
        rowSpacing = array.getDimensionPixelSize(
            R.styleable.FlowLayout_flRowSpacing,
            array.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0),
        )
        // Int.MAX_VALUE leaves rows unlimited; 0 drops every row, so only padding is measured.
        maxRows = array.getInt(R.styleable.FlowLayout_flMaxRows, Int.MAX_VALUE)
        rtl = array.getBoolean(R.styleable.FlowLayout_flRtl, false)
        gravity = array.getInt(R.styleable.FlowLayout_android_gravity, Gravity.START)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // An UNSPECIFIED width never wraps; otherwise rows must fit within the width minus
        // padding.
        val available = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        rows.clear()
        rowWidths.clear()
        rowHeights.clear()
        var row = ArrayList<Int>()
        var rowWidth = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Each child is measured against the whole width spec with nothing used, not against
            // the space left in its row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Example: available 300, childSpacing 10, children 120, 120 and 80 wide. The second
            // needs 250 and joins the row; the third needs 340 and opens a new row 80 wide.
            val needed = if (row.isEmpty()) childWidth else rowWidth + childSpacing + childWidth
            // A row always takes its first child, so a child wider than the available space sits
            // alone in its own row rather than leaving an empty one.
            if (flow && row.isNotEmpty() && needed > available) {
                rows.add(row); rowWidths.add(rowWidth); rowHeights.add(rowHeight)
                row = ArrayList()
                rowWidth = childWidth
                rowHeight = childHeight
            } else {
                rowWidth = needed
                rowHeight = max(rowHeight, childHeight)
            }
            row.add(i)
        }
        if (row.isNotEmpty()) {
            rows.add(row); rowWidths.add(rowWidth); rowHeights.add(rowHeight)
        }
        // Trims from the end; children of cut rows were measured but add nothing to the size.
        while (rows.size > maxRows) {
            rows.removeAt(rows.size - 1); rowWidths.removeAt(rowWidths.size - 1); rowHeights.removeAt(rowHeights.size - 1)
        }
        val contentWidth = rowWidths.maxOrNull() ?: 0
        // Gaps fall only between rows: heights 40 and 30 with rowSpacing 8 give 78.
        val contentHeight = rowHeights.sum() + rowSpacing * max(0, rows.size - 1)
        setMeasuredDimension(
            resolveSize(contentWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(contentHeight + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val inner = width - paddingLeft - paddingRight
        val shown = HashSet<Int>()
        var top = paddingTop
        for ((index, row) in rows.withIndex()) {
            // Clamped at 0 when a row is wider than the final width, as when the parent gives less
            // width than was measured.
            val free = max(0, inner - rowWidths[index])
            // With rtl, x counts from the right edge, so the offsets swap. An inner width of 300
            // and a row of 200 leave free 100; left gravity under rtl then shifts the row 100 from
            // the right, so it ends at the left padding.
            val offset = when (Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.CENTER_HORIZONTAL -> free / 2
                Gravity.RIGHT -> if (rtl) 0 else free
                else -> if (rtl) free else 0
            }
            var x = offset
            for (childIndex in row) {
                val child = getChildAt(childIndex)
                val lp = child.layoutParams as MarginLayoutParams
                val left = if (rtl) {
                    width - paddingRight - x - lp.rightMargin - child.measuredWidth
                } else {
                    paddingLeft + x + lp.leftMargin
                }
                // Children are top-aligned within their row's height.
                val childTop = top + lp.topMargin
                child.layout(left, childTop, left + child.measuredWidth, childTop + child.measuredHeight)
                // Same advance as the sum in onMeasure, so each row fills exactly its measured
                // width.
                x += child.measuredWidth + lp.leftMargin + lp.rightMargin + childSpacing
                shown.add(childIndex)
            }
            top += rowHeights[index] + rowSpacing
        }
        // Children beyond flMaxRows get no room.
        for (i in 0 until childCount) {
            // GONE children, which onMeasure skipped, also land here.
            if (i !in shown) getChildAt(i).layout(0, 0, 0, 0)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * onMeasure and onLayout cast to MarginLayoutParams; other params fail this check and are
     * converted through generateLayoutParams(p).
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
