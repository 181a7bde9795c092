package com.dorvitec.module.base.dorvitec.view

import android.content.Context
import android.util.AttributeSet
import app.ui.style.TextViewStyler
import font.FontModeHelper
import com.google.android.material.textfield.TextInputEditText
import com.dorvitec.module.android.R

class DorvitecFontEdit : TextInputEditText {

    /**
     * Passes null attrs and skips both applyAttributes and the font attributes.
     */
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Background styling is applied before the font attributes, in both constructors that take
        // attrs.
        applyAttributes(attrs)
        FontModeHelper.applyFontAttributes(this, context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
        FontModeHelper.applyFontAttributes(this, context, attrs)
    }

    /**
     * 解析自定义参数配置，以实现自定义样式加载
     */
    fun applyAttributes(attrs: AttributeSet?) {
        // Reads the BaseEditText attributes. Missing attributes fall back to whatever defaults
        // applyStyledBackground uses.
        val array = context.obtainStyledAttributes(attrs, R.styleable.BaseEditText)
        TextViewStyler.applyStyledBackground(
            target = this,
            array = array,
            rippleRes = R.styleable.BaseEditText_rippleColor,
            unBoundedRes = R.styleable.BaseEditText_unboundedRipple,
            normalRes = R.styleable.BaseEditText_backgroundNormal,
            pressedRes = R.styleable.BaseEditText_backgroundPressed,
            unEnableRes = R.styleable.BaseEditText_backgroundUnEnable,
            cornerRes = R.styleable.BaseEditText_cornerRadius,
            cornerTopLeftRes = R.styleable.BaseEditText_cornerSizeTopLeft,
            cornerTopRightRes = R.styleable.BaseEditText_cornerSizeTopRight,
            cornerBottomLeftRes = R.styleable.BaseEditText_cornerSizeBottomLeft,
            cornerBottomRightRes = R.styleable.BaseEditText_cornerSizeBottomRight,
            strokeColorRes = R.styleable.BaseEditText_strokeColor,
            strokeWidthRes = R.styleable.BaseEditText_strokeWidth,
            backgroundShapeResId = R.styleable.BaseEditText_backgroundShape,
            backgroundAlpha = R.styleable.BaseEditText_backgroundAlpha
        )
        // Recycled after applyStyledBackground has read it; the array must not be used after this.
        array.recycle()
    }

    /**
     * Only forwards to super, but it widens onSelectionChanged from protected to public.
     */
    public override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)


    }

}
