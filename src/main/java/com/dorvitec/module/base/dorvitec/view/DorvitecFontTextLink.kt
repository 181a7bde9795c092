/*
 * Each constructor lets the superclass apply its attributes first, then adds an underline to the
 * paint flags and makes the text clickable.
 */
package com.dorvitec.module.base.dorvitec.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet

/** Font text shown as a link: underlined and clickable. */
open class DorvitecFontTextLink : DorvitecFontText {
    constructor(context: Context) : super(context) {
        initLink()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLink()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLink()
    }

    private fun initLink() {
        // OR keeps any flags already set on the paint.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        isClickable = true
    }
}
