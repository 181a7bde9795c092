package com.dorvitec.module.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.style.TextViewStyler
import com.dorvitec.module.android.R

/**
 * FrameLayout whose background comes from the BaseFrameLayout styleable attributes.
 */
open class BaseFrameLayout : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        val tArray = context.obtainStyledAttributes(attrs, R.styleable.BaseFrameLayout)
        TextViewStyler.applyStyledBackground(
            this,
            tArray,
            R.styleable.BaseFrameLayout_rippleColor,
            R.styleable.BaseFrameLayout_unboundedRipple,
            R.styleable.BaseFrameLayout_backgroundNormal,
            R.styleable.BaseFrameLayout_backgroundPressed,
            R.styleable.BaseFrameLayout_backgroundUnEnable,
            R.styleable.BaseFrameLayout_cornerRadius,
            R.styleable.BaseFrameLayout_cornerSizeTopLeft,
            R.styleable.BaseFrameLayout_cornerSizeTopRight,
            R.styleable.BaseFrameLayout_cornerSizeBottomLeft,
            R.styleable.BaseFrameLayout_cornerSizeBottomRight,
            R.styleable.BaseFrameLayout_strokeColor,
            R.styleable.BaseFrameLayout_strokeWidth,
            R.styleable.BaseFrameLayout_backgroundShape,
            R.styleable.BaseFrameLayout_backgroundAlpha,
        )
        tArray.recycle()
    }
}
