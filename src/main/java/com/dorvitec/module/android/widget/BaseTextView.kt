/*
 * Extends MaterialTextView with two XML-driven behaviours and a styled background. The
 * attribute-taking constructors read the attributes once. They set the marquee flag and the
 * wrap-width flag, and, unless the view is a DorvitecFontButton, a background that TextViewStyler
 * builds from the same TypedArray. isFocused later consults the marquee flag, and onMeasure
 * consults the wrap flag to narrow the width after the normal measure pass.
 */
package com.dorvitec.module.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import app.ui.style.TextViewStyler
import com.dorvitec.module.android.R
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton
import com.google.android.material.textview.MaterialTextView
import kotlin.math.ceil
import kotlin.math.max

open class BaseTextView : MaterialTextView {

    /**
     * Reads no attributes, so both flags stay false and no styled background is applied.
     */
    constructor(
        context: Context,
    ) : super(context, null)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
    ) : super(
        context,
        attributeSet,
    ) {
        // In a class without a primary constructor, property initializers run before a secondary
        // constructor's body, so the values read here are not reset to false afterwards.
        readAttributes(attributeSet)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        readAttributes(attrs)
    }

    var marqueeText: Boolean = false
    var fixAfterWrapEndIsToolLong: Boolean = false

    open val isNotFontButton: Boolean
        get() = this !is DorvitecFontButton

    /**
     * Public, so a later call reapplies the flags and background from another AttributeSet; the
     * TypedArray is recycled only after its last read.
     */
    @SuppressLint("CustomViewStyleable")
    fun readAttributes(attrs: AttributeSet?) {
        val tArray =
            context
                .obtainStyledAttributes(attrs, R.styleable.BaseTextView)
        marqueeText = tArray.getBoolean(
            R.styleable.BaseTextView_canMarqueeText,
            marqueeText,
        )
        fixAfterWrapEndIsToolLong = tArray.getBoolean(
            R.styleable.BaseTextView_fixAfterWrapEndIsToolLong,
            false,
        )
        // DorvitecFontButton subclasses skip background styling. isNotFontButton is open, so a
        // subclass can change this.
        if (isNotFontButton) {
            TextViewStyler.applyStyledBackground(
                this,
                tArray,
                R.styleable.BaseTextView_rippleColor,
                R.styleable.BaseTextView_unboundedRipple,
                R.styleable.BaseTextView_backgroundNormal,
                R.styleable.BaseTextView_backgroundPressed,
                R.styleable.BaseTextView_backgroundUnEnable,
                R.styleable.BaseTextView_cornerRadius,
                R.styleable.BaseTextView_cornerSizeTopLeft,
                R.styleable.BaseTextView_cornerSizeTopRight,
                R.styleable.BaseTextView_cornerSizeBottomLeft,
                R.styleable.BaseTextView_cornerSizeBottomRight,
                R.styleable.BaseTextView_strokeColor,
                R.styleable.BaseTextView_strokeWidth,
                R.styleable.BaseTextView_backgroundShape,
                R.styleable.BaseTextView_backgroundAlpha,
            )
        }
        tArray.recycle()
    }

    /**
     * TextView runs a marquee only while it reports focus or selection, so answering true keeps
     * marquee text scrolling without real focus; the method is final, so subclasses cannot change
     * this.
     */
    final override fun isFocused(): Boolean {
        return if (marqueeText) true else super.isFocused()
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (fixAfterWrapEndIsToolLong) {
            // 换行后按最长一行的宽度收紧测量宽度
            val textLayout: Layout = layout
            // Example: line widths of 120.4 and 87 px with 8 px of padding on each side give
            // ceil(120.4) + 16 = 137 px, while the height measured by super is kept.
            var maxWidth = 0f
            for (index in 0 until textLayout.lineCount) {
                maxWidth = max(textLayout.getLineWidth(index), maxWidth)
            }
            setMeasuredDimension(
                ceil(maxWidth).toInt() + paddingRight + paddingLeft,
                measuredHeight
            )
        }
    }
}
