/*
 * Sizes the four relative compound drawables of a font text view from per-side width and height
 * attributes plus a start and end margin, once during inflation. readAttributes loads every
 * dimension, recycles the typed array, sizes each drawable through setDrawableBounds and hands the
 * array back to the TextView. When only one of width or height is given, the other is derived from
 * the drawable's intrinsic aspect ratio.
 */
package com.dorvitec.module.base.dorvitec.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.dorvitec.module.base.R

@Deprecated("Please use DorvitecFontImageV2Text")
open class DorvitecFontImageText : DorvitecFontText {
    private var startWidth = 0
    private var startHeight = 0

    private var topWidth = 0
    private var topHeight = 0

    private var endWidth = 0
    private var endHeight = 0

    private var bottomWidth = 0
    private var bottomHeight = 0

    private var marginStart = 0
    private var marginEnd = 0

    /**
     * Without an AttributeSet, readAttributes never runs, so this class sets no drawable bounds.
     */
    @Deprecated("Please use DorvitecFontImageV2Text")
    constructor(context: Context) : super(context)

    @Deprecated("Please use DorvitecFontImageV2Text")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    @Deprecated("Please use DorvitecFontImageV2Text")
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }


    /**
     * Fixed to false for this class and every subclass, since the override is final and cannot be
     * replaced.
     */
    final override val isNotFontButton: Boolean get() {
        return false
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DorvitecFontImageText)
        marginStart = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableMarginStart, 0)
        marginEnd = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableMarginEnd, 0)

        startWidth = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableStartWidth, 0)
        startHeight = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableStartHeight, 0)

        topWidth = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableTopWidth, 0)
        topHeight = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableTopHeight, 0)

        endWidth = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableEndWidth, 0)
        endHeight = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableEndHeight, 0)

        bottomWidth = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableBottomWidth, 0)
        bottomHeight = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableBottomHeight, 0)
        typedArray.recycle()

        // The array is ordered start, top, end, bottom, which is why each index picks the matching
        // width and height pair.
        val compoundDrawables = getCompoundDrawablesRelative()
        compoundDrawables.forEachIndexed { index, drawable ->
            when (index) {
                0 -> setDrawableBounds(compoundDrawables[0], startWidth, startHeight)
                1 -> setDrawableBounds(compoundDrawables[1], topWidth, topHeight)
                2 -> setDrawableBounds(compoundDrawables[2], endWidth, endHeight)
                3 -> setDrawableBounds(compoundDrawables[3], bottomWidth, bottomHeight)
            }
        }
        // Passing the same drawables back makes the TextView lay them out with the bounds just
        // set, because this setter keeps the drawables' existing bounds rather than using
        // intrinsic ones.
        setCompoundDrawablesRelative(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
    }

    private fun setDrawableBounds(drawable: Drawable?, width: Int, height: Int) {
        drawable?.run {
            setBounds(marginStart, 0, marginStart + width + marginEnd, height)
            // With both sizes 0, neither branch below runs, leaving bounds from marginStart to
            // marginStart plus marginEnd with zero height.
            if (width == 0 || height == 0) {
                val aspectRatio = intrinsicHeight.toDouble() / intrinsicWidth.toDouble()
                val rect = bounds

                if (width == 0 && height != 0) {
                    // Height 30 with ratio 0.5 gives right = left + 60, replacing the margin-only
                    // right edge.
                    rect.right = rect.left + (rect.bottom / aspectRatio).toInt()
                    bounds = rect
                }

                if (width != 0 && height == 0) {
                    // The right edge already includes both margins, so with width 40, margins 10
                    // and 10 and ratio 0.5, right is 60 and bottom becomes 30.
                    rect.bottom = (rect.right * aspectRatio).toInt()
                    bounds = rect
                }
            }
        }
    }
}
