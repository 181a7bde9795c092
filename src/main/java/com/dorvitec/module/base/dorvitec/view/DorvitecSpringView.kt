/*
 * Wraps a BaseRecyclerView in a DorvitecNestedLayout that has nested scrolling turned on, and adds
 * it as a child when the view is built. The adapter and layoutManage properties store nothing of
 * their own: they read and write straight through to the inner recycler. At construction the
 * rcvWidth and rcvHeight attributes decide, for each axis, whether the list wraps its content or
 * stretches between the parent's edges.
 */
package com.dorvitec.module.base.dorvitec.view

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvitec.module.android.widget.BaseRecyclerView
import com.dorvitec.module.base.R

class DorvitecSpringView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): DorvitecNestedLayout(context, attrs, defStyleAttr) {

    val recyclerView = BaseRecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        overScrollMode = OVER_SCROLL_NEVER
    }

    var adapter: RecyclerView.Adapter<*>?
        set(value) {
            // The recycler already gets a LinearLayoutManager when it is created, so this branch
            // only runs after a caller has set layoutManage to null. Setting an adapter never
            // replaces a manager that is already there.
            if (layoutManage == null) {
                layoutManage = LinearLayoutManager(context)
            }
            recyclerView.adapter = value
        }
        get() = recyclerView.adapter


    var layoutManage: RecyclerView.LayoutManager?
        set(value) {
            recyclerView.layoutManager = value
        }
        get() = recyclerView.layoutManager

    init {
        isNestedScrollingEnabled = true
        val array = context.obtainStyledAttributes(attrs, R.styleable.DorvitecSpringView)
        // 1 means wrap content; any other value (default 2) fills the constraints
        val wrapWidth = array.getInt(R.styleable.DorvitecSpringView_rcvWidth, 2)
        val wrapHeight = array.getInt(R.styleable.DorvitecSpringView_rcvHeight, 2)
        // Both attribute values have been read by now, and the array must not be used after it is
        // recycled.
        array.recycle()
        val params = LayoutParams(if (wrapWidth == 1) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // In ConstraintLayout params, 0 is MATCH_CONSTRAINT, so this axis takes the size that
            // its edge constraints allow.
            0
        }, if (wrapHeight == 1) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            0
        })
        // attach all four edges to the parent
        params.topToTop = 0
        params.bottomToBottom = 0
        params.startToStart = 0
        params.endToEnd = 0
        addView(recyclerView, params)
    }

}
