/*
 * Builds a list and an optional indicator in code during construction, then hands both to the
 * inherited refresher. Pulls that arrive through the parent's nested-scroll callbacks then move
 * the list and drive the indicator. Attributes choose whether the indicator exists and where it
 * rests while refreshing.
 */
package com.dorvitec.module.nested.layout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvitec.module.nested.R
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * A list that can be pulled down to refresh: it holds [recyclerView], filling it, and (with
 * `hasIndicatorInLayout` or `hasIndicatorInDecorView`) a progress indicator at its top;
 * `holdDeltaY` moves where the indicator rests while refreshing.
 */
open class NestedRecyclerViewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : NestedConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The list is created in the property initializer, so it exists before init adds it. A
     * generated id lets constraints refer to it, and with no overscroll glow nothing competes with
     * the pull.
     */
    val recyclerView = RecyclerView(context).apply {
        id = generateViewId()
        layoutManager = LinearLayoutManager(context)
        overScrollMode = OVER_SCROLL_NEVER
    }

    init {
        @SuppressLint("CustomViewStyleable")
        val array = context.obtainStyledAttributes(attrs, R.styleable.NestedRecyclerViewLayout, defStyleAttr, 0)
        // Either attribute gives the same single indicator here.
        val hasIndicator = array.getBoolean(R.styleable.NestedRecyclerViewLayout_hasIndicatorInLayout, false) ||
            array.getBoolean(R.styleable.NestedRecyclerViewLayout_hasIndicatorInDecorView, false)
        // The value is read in px and is 0 when the attribute is absent.
        val holdDeltaY = array.getDimension(R.styleable.NestedRecyclerViewLayout_holdDeltaY, 0f)
        array.recycle()

        // A size of 0 with all four edges on the parent makes the list fill the layout. Index 0
        // keeps it the first child, drawn beneath children added later.
        addView(recyclerView, 0, LayoutParams(0, 0).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })
        val indicator = if (hasIndicator) {
            val progress = CircularProgressIndicator(context)
            // The indicator stays hidden until a pull or refresh shows it, and it is pinned to the
            // top and centred horizontally.
            progress.visibility = GONE
            addView(progress, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topToTop = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            })
            progress
        } else {
            null
        }
        // With an indicator this sets up an indicator refresher; without one, the refresher only
        // moves the list.
        refresher.initEarlyAsSmooth(recyclerView, indicator, false)
        // This is set after setup because the setter forwards the value to the refresher that was
        // just built.
        refresher.indicatorDeltaHoldY = holdDeltaY
    }
}
