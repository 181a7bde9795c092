/*
 * Text input field that applies BaseEditText styled attributes as a drawn background, then font
 * attributes from the same AttributeSet, and can be made focusable or not at run time.
 */
package com.dorvitec.module.base.dorvitec.view

import android.content.Context
import android.util.AttributeSet
import app.ui.style.TextViewStyler
import font.FontModeHelper
import com.google.android.material.textfield.TextInputEditText
import com.dorvitec.module.android.R

class DorvitecFontEdit : TextInputEditText {

    /**
     * This constructor applies neither the background attributes nor the font attributes.
     */
    constructor(context: Context) : super(context, null)

    /**
     * The background is styled before the fonts; the three-argument constructor repeats the same
     * two steps.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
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
        // Hands the BaseEditText attribute indices to TextViewStyler, which builds the background
        // from them: ripple, per-state fills, corners, stroke, shape and alpha.
        val array = context.obtainStyledAttributes(attrs, R.styleable.BaseEditText)
        TextViewStyler.applyStyledBackground(
            this,
            array,
            R.styleable.BaseEditText_rippleColor,
            R.styleable.BaseEditText_unboundedRipple,
            R.styleable.BaseEditText_backgroundNormal,
            R.styleable.BaseEditText_backgroundPressed,
            R.styleable.BaseEditText_backgroundUnEnable,
            R.styleable.BaseEditText_cornerRadius,
            R.styleable.BaseEditText_cornerSizeTopLeft,
            R.styleable.BaseEditText_cornerSizeTopRight,
            R.styleable.BaseEditText_cornerSizeBottomLeft,
            R.styleable.BaseEditText_cornerSizeBottomRight,
            R.styleable.BaseEditText_strokeColor,
            R.styleable.BaseEditText_strokeWidth,
            R.styleable.BaseEditText_backgroundShape,
            R.styleable.BaseEditText_backgroundAlpha
        )
        // The TypedArray must be recycled once it has been read, and must not be used after that.
        array.recycle()
    }

    /**
     * Only calls super, but it is public, so other classes can call it.
     */
    public override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)


    }

    /** Lets the field take focus (and the keyboard) or not; a field made unfocusable drops its focus. */
    fun setEditFocusable(focusable: Boolean) {
        isFocusable = focusable
        isFocusableInTouchMode = focusable
        if (!focusable) clearFocus()
    }

}
