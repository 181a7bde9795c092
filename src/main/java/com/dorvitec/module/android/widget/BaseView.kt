package com.dorvitec.module.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.style.TextViewStyler
import com.dorvitec.module.android.R

/**
 * Plain view whose background comes from the BaseView styleable attributes.
 */
open class BaseView : View {

    /**
     * No attributes are read here, so no styled background is applied.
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
        val tArray = context.obtainStyledAttributes(attrs, R.styleable.BaseView)
        // Unlike BaseTextView, styling is always applied, with no font-button check.
        TextViewStyler.applyStyledBackground(
            view = this,
            array = tArray,
            rippleColorId = R.styleable.BaseView_rippleColor,
            unboundedRippleId = R.styleable.BaseView_unboundedRipple,
            backgroundNormalId = R.styleable.BaseView_backgroundNormal,
            backgroundPressedId = R.styleable.BaseView_backgroundPressed,
            backgroundUnEnableId = R.styleable.BaseView_backgroundUnEnable,
            cornerRadiusId = R.styleable.BaseView_cornerRadius,
            cornerSizeTopLeftId = R.styleable.BaseView_cornerSizeTopLeft,
            cornerSizeTopRightId = R.styleable.BaseView_cornerSizeTopRight,
            cornerSizeBottomLeftId = R.styleable.BaseView_cornerSizeBottomLeft,
            cornerSizeBottomRightId = R.styleable.BaseView_cornerSizeBottomRight,
            strokeColorId = R.styleable.BaseView_strokeColor,
            strokeWidthId = R.styleable.BaseView_strokeWidth,
            backgroundShapeId = R.styleable.BaseView_backgroundShape,
            backgroundAlphaId = R.styleable.BaseView_backgroundAlpha,
        )
        // Recycle only once applyStyledBackground has finished reading from the array.
        tArray.recycle()
    }
}
