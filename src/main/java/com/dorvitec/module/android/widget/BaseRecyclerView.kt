package com.dorvitec.module.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.ui.style.TextViewStyler
import com.dorvitec.module.android.R

/**
 * RecyclerView whose background comes from the BaseRecyclerView styleable attributes.
 */
open class BaseRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        val tArray = context.obtainStyledAttributes(attrs, R.styleable.BaseRecyclerView)
        setHasFixedSize(tArray.getBoolean(R.styleable.BaseRecyclerView_hasFixedSize, false))
        TextViewStyler.applyStyledBackground(
            this,
            tArray,
            R.styleable.BaseRecyclerView_rippleColor,
            R.styleable.BaseRecyclerView_unboundedRipple,
            R.styleable.BaseRecyclerView_backgroundNormal,
            R.styleable.BaseRecyclerView_backgroundPressed,
            R.styleable.BaseRecyclerView_backgroundUnEnable,
            R.styleable.BaseRecyclerView_cornerRadius,
            R.styleable.BaseRecyclerView_cornerSizeTopLeft,
            R.styleable.BaseRecyclerView_cornerSizeTopRight,
            R.styleable.BaseRecyclerView_cornerSizeBottomLeft,
            R.styleable.BaseRecyclerView_cornerSizeBottomRight,
            R.styleable.BaseRecyclerView_strokeColor,
            R.styleable.BaseRecyclerView_strokeWidth,
            R.styleable.BaseRecyclerView_backgroundShape,
            R.styleable.BaseRecyclerView_backgroundAlpha,
        )
        tArray.recycle()
    }
}
