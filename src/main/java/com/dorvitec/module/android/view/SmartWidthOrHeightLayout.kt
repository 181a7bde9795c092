/*
 * Sets one measured side of this frame layout from the other, using aspectRatio, with
 * aspectRatioStyle choosing which side. Both values come from XML attributes in the constructor
 * and can be changed later. Changes request a new layout only once the view is attached.
 */
package com.dorvitec.module.android.view

import android.content.Context
import android.util.AttributeSet
import com.dorvitec.module.android.R
import com.dorvitec.module.android.widget.BaseFrameLayout
import app.core2.DebugFlags

open class SmartWidthOrHeightLayout : BaseFrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.SmartWidthOrHeightLayout)
                .apply {

                    // "a:b" becomes a / b and a decimal string is used as it is; any other form
                    // keeps the default of 1.
                    val v = getString(R.styleable.SmartWidthOrHeightLayout_aspectRatio)
                    v?.let {
                        if (it.contains(":")) {
                            val colon = it.split(":")
                            if (colon.size == 2) {
                                try {
                                    val hR = colon[0].toFloat()
                                    val wR = colon[1].toFloat()
                                    aspectRatio = hR / wR
                                } catch (e: Throwable) {
                                    if (DebugFlags.debug || DebugFlags.logging) e.printStackTrace()
                                }
                            }
                        } else if (it.contains(".")) {
                            aspectRatio = it.toFloat()
                        }
                    }
                    val v0 = getString(R.styleable.SmartWidthOrHeightLayout_ratioStyle)
                    v0?.let {
                        aspectRatioStyle = it.toInt()
                    }


                    recycle()
                }
        }
    }

    /**
     * 1 derives width from height, -1 derives height from width, and any other value keeps the
     * size from super.onMeasure.
     */
    var aspectRatioStyle: Int = 0
        set(value) {
            field = value
            // During construction the view is not attached yet, so parsing the attributes does not
            // trigger a layout.
            if (isAttachedToWindow){
                requestLayout()
            }
        }
    var aspectRatio = 1f
        set(value) {
            field = value
            if (isAttachedToWindow){
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children keep the sizes super.onMeasure gave them from the incoming specs; only this
        // view's own dimensions change.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        when (aspectRatioStyle) {
            1 /** 垂直方向时,高度为准 **/ -> {
                val h = MeasureSpec.getSize(heightMeasureSpec)
                setMeasuredDimension((h * aspectRatio).toInt(), h)
            }
            -1 /** 水平方向时,宽度为准 **/ -> {
                val w = MeasureSpec.getSize(widthMeasureSpec)
                // A ratio of "16:9" is about 1.78, so width 900 gives height 506 after truncation.
                setMeasuredDimension(w, (w / aspectRatio).toInt())
            }
            else -> {

            }
        }
    }
}
