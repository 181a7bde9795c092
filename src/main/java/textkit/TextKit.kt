package textkit

import android.text.Spanned

/** This text underlined, as a span. */
fun String.underlineHtml(): Spanned = app.core.underlineHtml(this)
