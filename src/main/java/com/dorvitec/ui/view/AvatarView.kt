/*
 * Builds a frame layout holding a single image view that fills it with a 2 dp inset on each side.
 * Unlike AvatarSimpleView, it keeps no reference to that child and converts the padding even in
 * the layout editor.
 */
package com.dorvitec.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dorvitec.module.android.widget.BaseFrameLayout
import com.dorvitec.module.android.widget.BaseImageView
import app.support.TextViewHelper

class AvatarView : BaseFrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        val baseImageView: View = BaseImageView(context)
        val padding = TextViewHelper.dpToPxInt(2)
        baseImageView.setPadding(padding, padding, padding, padding)
        val params = FrameLayout.LayoutParams(-1, -1)
        addView(baseImageView, FrameLayout.LayoutParams(params))
    }
}
