/*
 * Text view whose font mode lives in a FontState, filled by FontModeHelper from the layout
 * attributes and changed later through fontMode.
 */
package com.dorvitec.module.base.dorvitec.view

import font.FontModeHelper
import font.FontState
import android.content.Context
import android.util.AttributeSet
import com.dorvitec.module.android.widget.BaseTextView

open class DorvitecFontText : BaseTextView {
    private var fontState: FontState = FontState("", false)

    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs) {
        fontState = FontModeHelper.readFontState(this, context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr) {
        fontState = FontModeHelper.readFontState(this, context, attrs)
    }

    /**
     * Setting stores the mode, has FontModeHelper apply it to this view, then invalidates so the
     * view redraws.
     */
    var fontMode: String
        set(value) {
            fontState.mode = value
            FontModeHelper.applyFontMode(this, value)
            invalidate()
        }
        get() = fontState.mode
}
