package com.dorvitec.module.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import app.ui.style.TextViewStyler
import com.dorvitec.module.android.R
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton
import textview.StyledTextView
import kotlin.math.ceil
import kotlin.math.max

/**
 * Text view that reads BaseTextView attributes: marquee without focus, tightening the width to the
 * widest line, and a styled background.
 */
open class BaseTextView : StyledTextView {

    /**
     * This constructor skips readAttributes, so both flags stay false and no background is
     * applied.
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

    @SuppressLint("CustomViewStyleable")
    fun readAttributes(attrs: AttributeSet?) {
        val tArray =
            context
                .obtainStyledAttributes(attrs, R.styleable.BaseTextView)
        // Falls back to the field's current value, which is false when called from a constructor.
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
                view = this,
                array = tArray,
                rippleColorId = R.styleable.BaseTextView_rippleColor,
                unboundedRippleId = R.styleable.BaseTextView_unboundedRipple,
                backgroundNormalId = R.styleable.BaseTextView_backgroundNormal,
                backgroundPressedId = R.styleable.BaseTextView_backgroundPressed,
                backgroundUnEnableId = R.styleable.BaseTextView_backgroundUnEnable,
                cornerRadiusId = R.styleable.BaseTextView_cornerRadius,
                cornerSizeTopLeftId = R.styleable.BaseTextView_cornerSizeTopLeft,
                cornerSizeTopRightId = R.styleable.BaseTextView_cornerSizeTopRight,
                cornerSizeBottomLeftId = R.styleable.BaseTextView_cornerSizeBottomLeft,
                cornerSizeBottomRightId = R.styleable.BaseTextView_cornerSizeBottomRight,
                strokeColorId = R.styleable.BaseTextView_strokeColor,
                strokeWidthId = R.styleable.BaseTextView_strokeWidth,
                backgroundShapeId = R.styleable.BaseTextView_backgroundShape,
                backgroundAlphaId = R.styleable.BaseTextView_backgroundAlpha,
            )
        }
        // Recycle only after the last read. The array must not be used afterwards.
        tArray.recycle()
    }

    final override fun isFocused(): Boolean {
        // TextView scrolls a marquee only while focused or selected, so always reporting focus
        // keeps it scrolling.
        return if (marqueeText) true else super.isFocused()
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (fixAfterWrapEndIsToolLong) {
            // 换行后按最长一行的宽度收紧测量宽度
            val textLayout: Layout = layout
            // Width becomes the widest line rounded up plus horizontal padding. For example, lines
            // of 120.3 and 98.0 with 8 + 8 padding give 137. Height is kept from super.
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
