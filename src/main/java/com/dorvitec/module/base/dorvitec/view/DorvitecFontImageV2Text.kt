/*
 * Sizes the four relative compound drawables of a font text view to per-side width and height
 * attributes and sets the gap between them and the text, reapplying the sizes whenever drawables
 * change. The attribute constructors read the sizes, then applyDrawableBounds sizes each drawable
 * and installs the array through the superclass setter. The overridden
 * setCompoundDrawablesRelative sends drawables set later through the same sizing, so the stored
 * sizes apply to every drawable set on the view.
 */
package com.dorvitec.module.base.dorvitec.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.dorvitec.module.base.R

/**
 * Description: 带图片的文本，支持设置任意宽高的图片到上下左右的drawable之中
 */
open class DorvitecFontImageV2Text : DorvitecFontText {
    private var startWidth = 0
    private var startHeight = 0

    private var topWidth = 0
    private var topHeight = 0

    private var endWidth = 0
    private var endHeight = 0

    private var bottomWidth = 0
    private var bottomHeight = 0

    private var textPadding = 0

    /**
     * Without attributes every size stays 0, so drawables set later get their intrinsic size.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    /**
     * True only for instances of DorvitecFontImageV3Text.
     */
    override val isNotFontButton: Boolean get() {
        return this is DorvitecFontImageV3Text
    }

    /**
     * Same styleable as DorvitecFontImageText, minus the margins; the gap to the text comes from
     * drawableTextPadding instead.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DorvitecFontImageText)
        textPadding = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableTextPadding, 0)
        startWidth = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableStartWidth, 0)
        startHeight = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableStartHeight, 0)

        topWidth = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableTopWidth, 0)
        topHeight = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableTopHeight, 0)

        endWidth = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableEndWidth, 0)
        endHeight = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableEndHeight, 0)

        bottomWidth = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableBottomWidth, 0)
        bottomHeight = typedArray.getDimensionPixelOffset(R.styleable.DorvitecFontImageText_drawableBottomHeight, 0)
        typedArray.recycle()

        applyDrawableBounds()
        // Applied after sizing so the text sits textPadding pixels from each drawable; 0 when the
        // attribute is absent.
        compoundDrawablePadding = textPadding
    }

    /**
     * Calls super.setCompoundDrawablesRelative, not this class's override, because the override
     * calls back here and the two would recurse without end.
     */
    private fun applyDrawableBounds() {
        val compoundDrawables = getCompoundDrawablesRelative()
        compoundDrawables.forEachIndexed { index, drawable ->
            when (index) {
                0 -> setDrawableBounds(compoundDrawables[0], startWidth, startHeight)
                1 -> setDrawableBounds(compoundDrawables[1], topWidth, topHeight)
                2 -> setDrawableBounds(compoundDrawables[2], endWidth, endHeight)
                3 -> setDrawableBounds(compoundDrawables[3], bottomWidth, bottomHeight)
            }
        }
         super.setCompoundDrawablesRelative(
                compoundDrawables[0],
                compoundDrawables[1],
                compoundDrawables[2],
                compoundDrawables[3])
    }

    /**
     * Final so subclasses cannot skip the resizing; the drawables are installed first so that
     * applyDrawableBounds reads them back from the TextView.
     */
    final override fun setCompoundDrawablesRelative(
            drawable1: Drawable?,
            drawable2: Drawable?,
            drawable3: Drawable?,
            drawable4: Drawable?) {
        super.setCompoundDrawablesRelative(drawable1, drawable2, drawable3, drawable4)
        applyDrawableBounds()
    }

    companion object {
        /**
         * 设置drawables的大小，宽高都不大于0时使用图片自身的大小，
         * 否则必须两者都设置
         */
        @JvmStatic
        private fun setDrawableBounds(drawable: Drawable?, width: Int, height: Int) {
            drawable?.run {
                var newWidth = 0
                var newHeight = 0
                // Both unset or negative gives the intrinsic size, so a 48 by 24 image stays 48 by
                // 24; width 32 with height 0 falls into the exception branch; two positive values
                // are used as given.
                if (width <= 0 && height <= 0) {
                    newWidth = intrinsicWidth
                    newHeight = intrinsicHeight
                } else if (width <= 0 || height <= 0) {
                    throw IllegalAccessException("You do not set width and height both!")
                } else {
                    newWidth = width
                    newHeight = height
                }

                // Bounds always start at 0,0, so unlike DorvitecFontImageText no margin shifts the
                // drawable; spacing comes only from compoundDrawablePadding.
                setBounds(
                        0,
                        0,
                        newWidth,
                        newHeight
                )
            }
        }
    }
}
