/*
 * Foreground color span that also sets underlining when underline is non-null; a null underline
 * keeps the paint's current setting.
 */
package app.core

import android.text.TextPaint
import android.text.style.ForegroundColorSpan

public class ColorUnderlineSpan(val underline: Boolean?, val color: Int) : ForegroundColorSpan(color) {

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint);
        textPaint.color = this.color;
        this.underline?.let { textPaint.isUnderlineText = it };
    }
}
