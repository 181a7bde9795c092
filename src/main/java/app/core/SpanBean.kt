/*
 * Holds text and styling options for building a span, with a bit mask that decides which
 * properties stay null. Equality and hashing use all seven properties. toString also prints
 * several entries that are fixed at null.
 */
package app.core

import android.graphics.drawable.Drawable
import android.view.View

class SpanBean(
  var text: String?,
  textColor: Int? = null,
  textClickListener: ((View) -> Any)? = null,
  drawable: Drawable? = null,
  drawableSize: Int? = null,
  // No caller sets textSize or isUnderlineText, so their bits are set unless one passes a mask.
  defaultsMask: Int = 0x804,
) {
  // A set bit in defaultsMask leaves the matching property null.
  val textColor: Int? = if ((defaultsMask and 0x2) != 0) null else textColor
  /**
   * For example, the default mask 0x804 sets bits 0x4 and 0x800, so textSize and isUnderlineText
   * are null while textColor, the listener, drawable and drawableSize keep their arguments. With
   * bit 0x4 clear, textSize is always 24.
   */
  val textSize: Int? = if ((defaultsMask and 0x4) != 0) null else 24
  val textClickListener: ((View) -> Any)? = if ((defaultsMask and 0x8) != 0) null else textClickListener
  val drawable: Drawable? = if ((defaultsMask and 0x200) != 0) null else drawable
  val drawableSize: Int? = if ((defaultsMask and 0x400) != 0) null else drawableSize
  /**
   * Without the 0x800 bit the underline flag is true, never false.
   */
  val isUnderlineText: Boolean? = if ((defaultsMask and 0x800) != 0) null else true

  override fun equals(other: Any?): Boolean {
    var result: Boolean = true
    if (this === other) {
      return result
    }
    if (other is SpanBean) {
      // Every one of the seven properties must match, nulls included.
      if (text != other.text || textColor != other.textColor || textSize != other.textSize || textClickListener != other.textClickListener || drawable != other.drawable || drawableSize != other.drawableSize || isUnderlineText != other.isUnderlineText) {
        result = false
      }
    } else {
      result = false
    }
    return result
  }

  override fun hashCode(): Int {
    // Null properties add 0 through the nullable hashCode. The factors 887503681 and 923521 are
    // 31^6 and 31^4, so beans that are equal still hash alike.
    var hashCode = (((text.hashCode() * 31 + textColor.hashCode()) * 31
      + textSize.hashCode()) * 31
      + textClickListener.hashCode()) * 887503681
    hashCode += drawable.hashCode()
    return ((hashCode * 31 + drawableSize.hashCode()) * 31 + isUnderlineText.hashCode()) * 923521
  }

  override fun toString(): String {
    // The typeface through spanWhatList entries always print as null because this class holds no
    // such properties.
    return "SpanBean(text=" + text + ", textColor=" + textColor + ", textSize=" + textSize + ", textClickListener=" + textClickListener + ", typeface=" + null + ", isBold=" + null + ", lineHeight=" + null + ", gravity=" + null + ", url=" + null + ", drawable=" + drawable + ", drawableSize=" + drawableSize + ", isUnderlineText=" + isUnderlineText + ", underlineColor=" + null + ", strikethroughSpan=" + null + ", backgroundColor=" + null + ", spanWhatList=" + null + ")"
  }
}
