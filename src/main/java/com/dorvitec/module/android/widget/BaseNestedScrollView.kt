package com.dorvitec.module.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import app.ui.style.TextViewStyler
import com.dorvitec.module.android.R

/**
 * NestedScrollView whose background comes from the BaseNestedScrollView styleable attributes.
 */
open class BaseNestedScrollView : NestedScrollView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        val tArray = context.obtainStyledAttributes(attrs, R.styleable.BaseNestedScrollView)
        TextViewStyler.applyStyledBackground(
            this,
            tArray,
            R.styleable.BaseNestedScrollView_rippleColor,
            R.styleable.BaseNestedScrollView_unboundedRipple,
            R.styleable.BaseNestedScrollView_backgroundNormal,
            R.styleable.BaseNestedScrollView_backgroundPressed,
            R.styleable.BaseNestedScrollView_backgroundUnEnable,
            R.styleable.BaseNestedScrollView_cornerRadius,
            R.styleable.BaseNestedScrollView_cornerSizeTopLeft,
            R.styleable.BaseNestedScrollView_cornerSizeTopRight,
            R.styleable.BaseNestedScrollView_cornerSizeBottomLeft,
            R.styleable.BaseNestedScrollView_cornerSizeBottomRight,
            R.styleable.BaseNestedScrollView_strokeColor,
            R.styleable.BaseNestedScrollView_strokeWidth,
            R.styleable.BaseNestedScrollView_backgroundShape,
            R.styleable.BaseNestedScrollView_backgroundAlpha,
        )
        tArray.recycle()
    }
}
