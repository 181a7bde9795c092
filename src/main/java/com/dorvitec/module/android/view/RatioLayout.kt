/*
 * Lays out every child in the same centred box, whose width-to-height ratio is childRatio, fitted
 * inside this layout. The constructor first applies styled background attributes. It then reads
 * childRatio either as "a:b", meaning a divided by b, or as a decimal string. onLayout and
 * setChildRatio both place children through layoutChildren.
 */
package com.dorvitec.module.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.dorvitec.module.android.R
import app.core2.DebugFlags
import app.ui.style.TextViewStyler

open class RatioLayout : ViewGroup {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context.obtainStyledAttributes(attrs, R.styleable.BaseViewGroup).apply {
            TextViewStyler.applyStyledBackground(
                this@RatioLayout, this,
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
                R.styleable.BaseImageView_backgroundAlpha
            )
            recycle()
        }


        // Reset to 1, so an absent or unparsable attribute leaves a square box; a string with
        // neither ':' nor '.', such as "2", is ignored.
        childRatio = 1f
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.RatioLayout).apply {
                val v = getString(R.styleable.RatioLayout_childRatio)
                v?.let {
                    if (it.contains(":")) {
                        val colon = it.split(":")
                        if (colon.size == 2) {
                            try {
                                val hR = colon[0].toFloat()
                                val wR = colon[1].toFloat()
                                // onlyLayout is false because the view has no size yet, so only
                                // the field is set; "16:9" stores about 1.78.
                                applyRatio(hR / wR, false)
                            } catch (e: Throwable) {
                                if (DebugFlags.debug || DebugFlags.logging) e.printStackTrace()
                            }
                        }
                    } else if (it.contains(".")) {
                        applyRatio(it.toFloat(), false)
                    }
                }
                recycle()
            }
        }

    }

    private var childRatio = 1f
    fun setChildRatio(
        ratio: Float
    ) {
        applyRatio(ratio)
    }

    /**
     * If the box ratio is no wider than the available space, children get the full height and are
     * centred horizontally; otherwise they get the full width and are centred vertically. Width
     * 300, height 200, ratio 1: 1 <= 1.5, offset 50, so children span 50 to 250. Ratio 2: offset
     * (200 - 150) / 2 = 25, so children span 25 to 175 vertically.
     */
    private fun layoutChildren(w: Int, ratio: Float, h: Int) {
        val width = w.toFloat()
        val height = h.toFloat()
        if (ratio <= width / height) {
            val offset = (width - ratio * height) / 2
            val left = offset.toInt()
            val right = (width - offset).toInt()
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                child?.layout(left, 0, right, h)
                    ?: throw IndexOutOfBoundsException()
            }
        } else {
            val offset = (height - width / ratio) / 2
            val top = offset.toInt()
            val bottom = (height - offset).toInt()
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                child?.layout(0, top, w, bottom)
                    ?: throw IndexOutOfBoundsException()
            }
        }
    }

    /**
     * Does nothing when the ratio is unchanged. When setChildRatio calls it on a view that already
     * has a size, children are laid out again directly rather than through requestLayout.
     */
    private fun applyRatio(ratio: Float, onlyLayout: Boolean = true) {
        if (childRatio != ratio) {
            childRatio = ratio
            if (onlyLayout && width > 0 && height > 0) {
                layoutChildren(width, childRatio, height)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildren(right - left, childRatio, bottom - top)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured against the incoming specs, not against the fitted box they are
        // later laid out in.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }
}
