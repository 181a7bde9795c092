/*
 * Turns strings into styled Spanned text through Android's Html parser, with an object that
 * forwards to the top-level functions.
 */
package app.core

import android.text.Html
import android.text.SpannableString
import android.text.Spanned

fun htmlToSpanned(str: String?): Spanned {
  if (str == null) {
    return SpannableString("")
  }
  // Newlines become <br> because the HTML parser collapses raw line breaks, and flag 0 selects
  // legacy mode. For example, "a\nb" renders on two lines.
  return Html.fromHtml(str.replace("\n", "<br>"), 0)
}

fun underlineHtml(str: String): Spanned {
  return Html.fromHtml("<u>$str</u>", 0)
}

/** The functions of this file under the name their callers use. */
object HtmlTextUtils {
  fun htmlToSpanned(str: String?): Spanned = app.core.htmlToSpanned(str)

  fun fromHtml(str: String?): Spanned = app.core.htmlToSpanned(str)

  fun underlineHtml(str: String): Spanned = app.core.underlineHtml(str)
}
