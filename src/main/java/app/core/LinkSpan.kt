/*
 * Clickable text span that runs callback on click. It overrides link color and underline only
 * where those values are non-null, otherwise keeping ClickableSpan's default link styling.
 */
package app.core

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(
    val callback: ((View) -> Any)?, val color: Int?, val underline: Boolean?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback?.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds);
        color?.let { ds.color = it }
        underline?.let { ds.isUnderlineText = it }
    }

}
