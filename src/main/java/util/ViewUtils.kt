/*
 * Forwards each view shortcut unchanged to TextViewHelper, so the object adds no behaviour of its
 * own.
 */
package util

import android.view.View
import app.support.TextViewHelper

/** View shortcuts: visibility, dp sizes, strings and debounced clicks. */
object ViewUtils {

    fun show(view: View?) = TextViewHelper.show(view)

    fun gone(view: View?) = TextViewHelper.hide(view)

    /**
     * dp and dpToPxInt make the same call; both take and return whole pixels.
     */
    fun dp(value: Int): Int = TextViewHelper.dpToPx(value)

    fun dpToPxInt(value: Int): Int = TextViewHelper.dpToPx(value)

    fun dpFloat(value: Float): Float = TextViewHelper.dpToPx(value)

    fun getString(resId: Int): String = TextViewHelper.getStringRes(resId)

    /**
     * setOnClick below passes the same arguments to the same helper, so the two are
     * interchangeable.
     */
    fun setOnClickAction(view: View, debounceTime: Long?, action: ((View) -> Any?)?) =
        TextViewHelper.setOnClickAction(view, debounceTime, action)

    fun setOnClick(view: View, debounceTime: Long?, action: ((View) -> Any?)?) =
        TextViewHelper.setOnClickAction(view, debounceTime, action)
}
