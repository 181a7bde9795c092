package com.dorvitec.module.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ui.style.TextViewStyler
import com.dorvitec.module.android.R

/**
 * LinearLayout whose background comes from the BaseLinearLayout styleable attributes.
 */
open class BaseLinearLayout : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        val tArray = context.obtainStyledAttributes(attrs, R.styleable.BaseLinearLayout)
        TextViewStyler.applyStyledBackground(
            this,
            tArray,
            R.styleable.BaseLinearLayout_rippleColor,
            R.styleable.BaseLinearLayout_unboundedRipple,
            R.styleable.BaseLinearLayout_backgroundNormal,
            R.styleable.BaseLinearLayout_backgroundPressed,
            R.styleable.BaseLinearLayout_backgroundUnEnable,
            R.styleable.BaseLinearLayout_cornerRadius,
            R.styleable.BaseLinearLayout_cornerSizeTopLeft,
            R.styleable.BaseLinearLayout_cornerSizeTopRight,
            R.styleable.BaseLinearLayout_cornerSizeBottomLeft,
            R.styleable.BaseLinearLayout_cornerSizeBottomRight,
            R.styleable.BaseLinearLayout_strokeColor,
            R.styleable.BaseLinearLayout_strokeWidth,
            R.styleable.BaseLinearLayout_backgroundShape,
            R.styleable.BaseLinearLayout_backgroundAlpha,
        )
        tArray.recycle()
    }
}
