package com.dorvitec.module.base.dorvitec.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.dispatch.CallbackDispatcher
import com.dorvitec.module.android.view.SwipeNestedLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * A list in a [SwipeNestedLayout]: pulled up past its end, it clears [loadMoreEnded], sets
 * [progressIndicator] spinning and asks [onLoadMore] for more items.
 */
class DorvitecListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val swipeLayout = SwipeNestedLayout(context)
    val recyclerView = RecyclerView(context)
    val progressIndicator = CircularProgressIndicator(context)

    /** Set once the last page has been loaded. */
    var loadMoreEnded = false
    var onLoadMore: (() -> Unit)? = null

    init {
        swipeLayout.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progressIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        addView(swipeLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        swipeLayout.onPullUp = CallbackDispatcher(this, 11)
    }
}
