/*
 * Static pass-throughs to three API 28 TextView and ICU calls; @RequiresApi makes callers check
 * the SDK level before using them.
 */
package compat

import android.icu.text.DecimalFormatSymbols
import android.text.PrecomputedText
import android.widget.TextView
import androidx.annotation.RequiresApi

/** API 28 text calls, kept apart so older devices never load them. */
@RequiresApi(28)
object ApiCompat {
    @JvmStatic
    fun setFirstBaselineToTopHeight(textView: TextView, px: Int) {
        // The view changes its top padding so that the first baseline sits px below its top.
        textView.firstBaselineToTopHeight = px
    }

    @JvmStatic
    fun getTextMetricsParams(textView: TextView): PrecomputedText.Params = textView.textMetricsParams

    @JvmStatic
    fun getDigitStrings(symbols: DecimalFormatSymbols): Array<String> = symbols.digitStrings
}
