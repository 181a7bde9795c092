package com.dorvitec.module.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.dorvitec.module.android.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Image view whose shape comes from the BaseShapeableImageView attributes: a circle
 * (isCircle), the same rounding on all corners (allCornerSize) or on the top ones only
 * (topCornerSize).
 */
open class BaseShapeableImageView : ShapeableImageView {

    constructor(context: Context?) : super(requireNotNull(context))
    constructor(context: Context?, attrs: AttributeSet?) : super(requireNotNull(context), attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(requireNotNull(context), attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BaseShapeableImageView)
        val isCircle = array.getBoolean(R.styleable.BaseShapeableImageView_isCircle, false)
        val allCornerSize = array.getDimension(R.styleable.BaseShapeableImageView_allCornerSize, 0f)
        val topCornerSize = array.getDimension(R.styleable.BaseShapeableImageView_topCornerSize, 0f)
        array.recycle()
        val builder = ShapeAppearanceModel.builder()
        when {
            isCircle -> builder.setAllCorners(CornerFamily.ROUNDED, 0f).setAllCornerSizes(RelativeCornerSize(0.5f))
            allCornerSize > 0f -> builder.setAllCorners(CornerFamily.ROUNDED, allCornerSize)
            topCornerSize > 0f -> builder.setTopLeftCorner(CornerFamily.ROUNDED, topCornerSize)
                .setTopRightCorner(CornerFamily.ROUNDED, topCornerSize)
            else -> return
        }
        shapeAppearanceModel = builder.build()
    }
}
