package com.dorvitec.module.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.style.TextViewStyler
import com.dorvitec.module.android.R

/**
 * ConstraintLayout whose background comes from the BaseConstraintLayout styleable attributes.
 */
open class BaseConstraintLayout : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        val tArray = context.obtainStyledAttributes(attrs, R.styleable.BaseConstraintLayout)
        TextViewStyler.applyStyledBackground(
            this,
            tArray,
            R.styleable.BaseConstraintLayout_rippleColor,
            R.styleable.BaseConstraintLayout_unboundedRipple,
            R.styleable.BaseConstraintLayout_backgroundNormal,
            R.styleable.BaseConstraintLayout_backgroundPressed,
            R.styleable.BaseConstraintLayout_backgroundUnEnable,
            R.styleable.BaseConstraintLayout_cornerRadius,
            R.styleable.BaseConstraintLayout_cornerSizeTopLeft,
            R.styleable.BaseConstraintLayout_cornerSizeTopRight,
            R.styleable.BaseConstraintLayout_cornerSizeBottomLeft,
            R.styleable.BaseConstraintLayout_cornerSizeBottomRight,
            R.styleable.BaseConstraintLayout_strokeColor,
            R.styleable.BaseConstraintLayout_strokeWidth,
            R.styleable.BaseConstraintLayout_backgroundShape,
            R.styleable.BaseConstraintLayout_backgroundAlpha,
        )
        tArray.recycle()
    }
}
