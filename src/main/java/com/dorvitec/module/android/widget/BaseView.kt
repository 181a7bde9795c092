/*
 * Applies TextViewStyler's shared ripple, corner, stroke and state-background styling to a plain
 * View, reading the BaseView attribute set in the constructors that receive an AttributeSet.
 */
package com.dorvitec.module.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.style.TextViewStyler
import com.dorvitec.module.android.R

open class BaseView : View {

    /**
     * Creates the view without reading attributes, so no styled background is applied.
     */
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        readAttributes(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    fun readAttributes(attrs: AttributeSet?) {
        // Unlike BaseTextView, the styling is applied unconditionally, and the obtained TypedArray
        // is recycled once TextViewStyler has read it.
        val tArray = context.obtainStyledAttributes(attrs, R.styleable.BaseView)
        TextViewStyler.applyStyledBackground(
            this,
            tArray,
            R.styleable.BaseView_rippleColor,
            R.styleable.BaseView_unboundedRipple,
            R.styleable.BaseView_backgroundNormal,
            R.styleable.BaseView_backgroundPressed,
            R.styleable.BaseView_backgroundUnEnable,
            R.styleable.BaseView_cornerRadius,
            R.styleable.BaseView_cornerSizeTopLeft,
            R.styleable.BaseView_cornerSizeTopRight,
            R.styleable.BaseView_cornerSizeBottomLeft,
            R.styleable.BaseView_cornerSizeBottomRight,
            R.styleable.BaseView_strokeColor,
            R.styleable.BaseView_strokeWidth,
            R.styleable.BaseView_backgroundShape,
            R.styleable.BaseView_backgroundAlpha,
        )
        tArray.recycle()
    }
}
