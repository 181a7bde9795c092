package com.dorvitec.module.android.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dorvitec.module.android.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Text input layout of the app's forms (its look comes from its style). When its edit text loses
 * focus, the input is checked with [checkInputFun] and [afterStateCallback] is told the result.
 */
open class BaseTextInputLayout : TextInputLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Tells whether a text is valid input for this field; every text is, until one is set. */
    var checkInputFun: (String) -> Boolean = { true }
        private set

    /** Told the field's validity after each check. */
    var afterStateCallback: ((Boolean) -> Any?)? = null
        private set

    /** Box colours of the plain, focused and error states. */
    val defaultBoxBgColor: Int get() = ContextCompat.getColor(context, R.color.color_edit_background)
    val focusedBoxBgColor: Int get() = ContextCompat.getColor(context, R.color.color_edit_background)
    val errorBoxBgColor: Int get() = ContextCompat.getColor(context, R.color.color_edit_background_error)
    val errorBoardStrokeColor: ColorStateList
        get() = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_edit_board_error))

    /** The stroke colours of the style, kept for the plain and focused states. */
    val xmlBoxStrokeColorList: ColorStateList? = ColorStateList.valueOf(boxStrokeColor)

    private var watching = false

    /** Sets the check; a result other than true counts as invalid. */
    fun setCheckInputFun(check: (String) -> Any?) {
        checkInputFun = { check(it) == true }
        watchFocus()
    }

    fun setAfterStateCallback(callback: (Boolean) -> Any?) {
        afterStateCallback = callback
        watchFocus()
    }

    private fun watchFocus() {
        val input = editText ?: return
        if (watching) return
        watching = true
        val previous = input.onFocusChangeListener
        input.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            previous?.onFocusChange(view, hasFocus)
            if (!hasFocus) afterStateCallback?.invoke(checkInputFun(input.text?.toString() ?: ""))
        }
    }
}
