package com.dorvitec.module.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.style.TextViewStyler
import com.dorvitec.module.android.R

/**
 * AppCompatImageView whose background comes from the BaseImageView styleable attributes.
 */
open class BaseImageView : AppCompatImageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    fun initAttrs(attrs: AttributeSet?) {
        val tArray = context.obtainStyledAttributes(attrs, R.styleable.BaseImageView)
        TextViewStyler.applyStyledBackground(
            this,
            tArray,
            R.styleable.BaseImageView_rippleColor,
            R.styleable.BaseImageView_unboundedRipple,
            R.styleable.BaseImageView_backgroundNormal,
            R.styleable.BaseImageView_backgroundPressed,
            R.styleable.BaseImageView_backgroundUnEnable,
            R.styleable.BaseImageView_cornerRadius,
            R.styleable.BaseImageView_cornerSizeTopLeft,
            R.styleable.BaseImageView_cornerSizeTopRight,
            R.styleable.BaseImageView_cornerSizeBottomLeft,
            R.styleable.BaseImageView_cornerSizeBottomRight,
            R.styleable.BaseImageView_strokeColor,
            R.styleable.BaseImageView_strokeWidth,
            R.styleable.BaseImageView_backgroundShape,
            R.styleable.BaseImageView_backgroundAlpha,
        )
        tArray.recycle()
    }
}
