package app.password.ui

import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import app.util.AndroidUtils

/** Hides the soft keyboard shown for [window], using [view]'s window token. */
fun AndroidUtils.Companion.hideKeyboard(window: Window?, view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(window?.currentFocus?.windowToken ?: view.windowToken, 0)
}
