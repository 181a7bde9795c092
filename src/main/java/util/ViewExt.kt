package util

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.core2.AppContext
import app.support.TextViewHelper

/* Top-level and extension forms of the view helpers, as the views and holders call them. */

fun dpToPxFloat(value: Float): Float = TextViewHelper.dpToPx(value)

val Float.dpToPx: Float get() = TextViewHelper.dpToPx(this)

fun scaleFloatUnit(value: Float): Float = TextViewHelper.scaleFloatUnit(value)

/** The colour of this colour resource id. */
val Int.colorRes: Int get() = ContextCompat.getColor(AppContext.getContext(), this)

/** The text of this string resource id. */
fun Int.getStringRes(): String = TextViewHelper.getStringRes(this)

fun View?.show() = TextViewHelper.show(this)

fun View?.viewHide() = TextViewHelper.hide(this)

fun TextView.setTextColorRes(colorId: Int) = TextViewHelper.setTextColorRes(this, colorId)

/** Runs [action] on clicks, at most once per [debounceTime] (the default when null). */
fun View.setOnClickAction(debounceTime: Long?, action: ((View) -> Any?)?) =
    TextViewHelper.setOnClickAction(this, debounceTime, action)

fun View.setClickAction(debounceTime: Long?, action: View.() -> Unit) =
    TextViewHelper.setOnClickAction(this, debounceTime, action)

fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(initializer)

fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

/** The dialog fragment that [fragment] is shown in, if any. */
fun getParentDialog(fragment: Fragment): DialogFragment? {
    var current = fragment.parentFragment
    while (current != null) {
        if (current is DialogFragment) return current
        current = current.parentFragment
    }
    return null
}
