/*
 * Builds a frame layout holding one image view, exposed as imageView, that fills the layout. The
 * image view is inset on each side by 2 dp, or by 2 raw pixels in the layout editor.
 */
package com.dorvitec.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorvitec.module.android.widget.BaseFrameLayout
import com.dorvitec.module.android.widget.BaseImageView
import app.support.TextViewHelper

class AvatarSimpleView : BaseFrameLayout {
    companion object {
        @JvmField
        val DEFAULT = 0
    }

    val imageView: BaseImageView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after the superclass constructor whichever constructor is used, so each instance gets
     * exactly one child image view.
     */
    init {
        val baseImageView = BaseImageView(context)
        val inEditMode = baseImageView.isInEditMode
        // The layout editor gets a raw pixel value instead of a converted one
        var padding = 2
        if (!inEditMode) {
            padding = TextViewHelper.dpToPxInt(2)
        }
        baseImageView.setPadding(padding, padding, padding, padding)
        this.imageView = baseImageView
        // -1 is MATCH_PARENT for width and height, and these params are copied into a new
        // LayoutParams before the view is added.
        val params = FrameLayout.LayoutParams(-1, -1)
        addView(imageView, FrameLayout.LayoutParams(params))
    }
}
