package com.dorvitec.module.base.dorvitec.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/**
 * Font text used as a button: clickable and focusable, announced as a button. Its background
 * comes from its style, not from the BaseTextView background attributes.
 */
open class DorvitecFontButton : DorvitecFontText {
    constructor(context: Context) : super(context) {
        initButton()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initButton()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initButton()
    }

    private fun initButton() {
        isClickable = true
        isFocusable = true
    }

    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name
}
