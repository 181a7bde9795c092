/*
 * Sizes the view to the offered width and a height that keeps the drawable's intrinsic aspect
 * ratio, falling back to the superclass when there is no drawable.
 */
package com.dorvitec.module.android.view

import android.content.Context
import android.util.AttributeSet
import com.dorvitec.module.android.widget.BaseShapeableImageView

open class ResizableImageView : BaseShapeableImageView {
    constructor(context: Context) : super(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        } else {
            val msw = MeasureSpec.getSize(widthMeasureSpec)
            // A 400x300 drawable at width 1080 gives a height of 810, rounded up.
            val h2wRatio = d.intrinsicHeight * msw.toFloat() / d.intrinsicWidth
            setMeasuredDimension(msw, Math.ceil(h2wRatio.toDouble()).toInt())
        }
    }
}
