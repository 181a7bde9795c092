/*
 * Applies typefaces loaded from assets to text views and paints, computes a vertical offset for
 * centering text, and builds view backgrounds from styled attributes. Both font setters go through
 * loadTypeface, which caches each Typeface by asset path in a map shared by the whole object, so
 * each font file is read once per path. The background builder reads colors, radii, stroke, shape
 * and alpha from a TypedArray and wraps the result in a RippleDrawable when a ripple color is
 * given.
 */
package app.ui.style

import android.app.Application
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleableRes
import app.core2.AppContext

object TextViewStyler {

    fun setTextViewFont(textView: TextView, fontPath: String) {
        // In the layout editor no font is loaded; an empty path or an identical typeface also
        // leaves the view untouched.
        if (textView.isInEditMode) return
        loadTypeface(AppContext.application, fontPath)?.let {
            if (it != textView.typeface) {
                textView.typeface = it
            }
        }
    }

    fun setPaintFont(paint: Paint, fontPath: String) {
        loadTypeface(AppContext.application, fontPath)?.let {
            if (it != paint.typeface) {
                paint.typeface = it
            }
        }
    }

    /**
     * Equals -(top + bottom) / 2, so adding it to a vertical center gives a baseline that centers
     * the glyph box; with top -30 and bottom 8 the offset is 19 - 8 = 11.
     */
    fun getCenteringOffset(paint: Paint): Float {
        val metrics = paint.fontMetrics
        val offset = (metrics.bottom - metrics.top) / 2 - metrics.bottom
        return offset
    }

    fun applyStyledBackground(
        target: View,
        ta: TypedArray,
        @StyleableRes colorStateList1: Int,
        @StyleableRes enableRipple: Int,
        @StyleableRes normalColor: Int,
        @StyleableRes pressedColor: Int,
        @StyleableRes disabledColor: Int,
        @StyleableRes radius: Int,
        @StyleableRes topLeftRadius: Int,
        @StyleableRes topRightRadius: Int,
        @StyleableRes bottomLeftRadius: Int,
        @StyleableRes bottomRightRadius: Int,
        @StyleableRes strokeColor: Int,
        @StyleableRes strokeWidth: Int,
        @StyleableRes backgroundShape: Int,
        @StyleableRes backgroundAlpha: Int,
    ) {
        val colorStateList1Value = ta.getColor(colorStateList1, Color.TRANSPARENT)
        val currentBackground = target.background

        // A view that already has a background keeps it: it only becomes the content of a ripple
        // when a ripple color is set, and no other attribute is read.
        if (currentBackground != null) {
            if (colorStateList1Value != 0) {
                val ripple = RippleDrawable(
                    ColorStateList.valueOf(colorStateList1Value),
                    currentBackground,
                    null
                )
                target.background = ripple
            }
            return
        }

        val rippleEnabled = ta.getBoolean(enableRipple, false)
        val alpha = ta.getFloat(backgroundAlpha, -1f)
        val colorNomal = ta.getColor(normalColor, Color.TRANSPARENT)
        val shape = ta.getInt(backgroundShape, -1)
        var contentDrawable: GradientDrawable? = null
        val colorPressed = ta.getColor(pressedColor, Color.TRANSPARENT)
        val colorDisabled = ta.getColor(disabledColor, Color.TRANSPARENT)

        // ColorStateList picks the first entry that matches, so pressed is tested before disabled
        // and the default entry goes last.
        val colorStates = mutableListOf<Pair<IntArray, Int>>().apply {
            if (colorPressed != Color.TRANSPARENT)
                add(intArrayOf(android.R.attr.state_pressed) to colorPressed)
            if (colorDisabled != Color.TRANSPARENT)
                add(intArrayOf(-android.R.attr.state_enabled) to colorDisabled)
            if (colorNomal != Color.TRANSPARENT)
                add(intArrayOf(0) to colorNomal)
        }

        val strokeColorValue = ta.getColor(strokeColor, Color.TRANSPARENT)

        // A GradientDrawable is built only when a state color or a stroke color is set; otherwise
        // only a ripple can be applied, in the else branch.
        val shouldConfigureDrawable = colorStates.isNotEmpty() || strokeColorValue != Color.TRANSPARENT

        if (shouldConfigureDrawable) {
            val backgroundDrawable = GradientDrawable()

            if (colorStates.isNotEmpty()) {
                val states = colorStates.map { it.first }.toTypedArray()
                val colors = colorStates.map { it.second }.toIntArray()
                backgroundDrawable.color = ColorStateList(states, colors)
            } else if (colorStateList1Value != Color.TRANSPARENT) {
                contentDrawable = GradientDrawable()
                contentDrawable.setColor(colorStateList1Value)
            }

            // A single radius of 0 or more wins over the corner radii; corner values go to
            // cornerRadii as x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, and all zero leaves the corners square.
            val cornerRadiusValue = ta.getDimension(radius, -1f)
            if (cornerRadiusValue >= 0) {
                backgroundDrawable.cornerRadius = cornerRadiusValue
                contentDrawable?.cornerRadius = cornerRadiusValue
            } else {
                val tl = ta.getDimension(topLeftRadius, 0f)
                val tr = ta.getDimension(topRightRadius, 0f)
                val bl = ta.getDimension(bottomLeftRadius, 0f)
                val br = ta.getDimension(bottomRightRadius, 0f)

                if (tl != 0f || tr != 0f || bl != 0f || br != 0f) {
                    val radiiArray = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
                    backgroundDrawable.cornerRadii = radiiArray
                    contentDrawable?.cornerRadii = radiiArray
                }
            }

            if (strokeColorValue != Color.TRANSPARENT) {
                // The stroke width falls back to 1 pixel when the attribute is missing and is
                // truncated to whole pixels.
                val strokeWidthValue = ta.getDimension(strokeWidth, 1f)
                backgroundDrawable.setStroke(strokeWidthValue.toInt(), strokeColorValue)
            }

            if (shape >= 0) {
                backgroundDrawable.shape = shape
                contentDrawable?.shape = shape
            }

            // Values up to 1 are taken as a fraction and scaled, larger ones as a raw alpha: 0.5
            // gives 127, 128 gives 128, and the default -1 leaves alpha unchanged.
            if (alpha in 0f..255f) {
                if (alpha <= 1f) {
                    backgroundDrawable.alpha = (alpha * 255).toInt()
                } else {
                    backgroundDrawable.alpha = alpha.toInt()
                }
            }

            // The ripple draws over the built background, with contentDrawable as its mask when
            // one was created.
            val finalDrawable =
                if (colorStateList1Value != 0)
                    RippleDrawable(
                        ColorStateList.valueOf(colorStateList1Value),
                        backgroundDrawable,
                        contentDrawable
                    )
                else
                    backgroundDrawable

            target.background = finalDrawable

        } else {
            // With no content, the mask alone bounds the ripple: a shaped fill when a shape is
            // given, no mask when ripple is enabled, which lets the ripple spread past the view's
            // bounds, or a plain color fill otherwise.
            if (colorStateList1Value != Color.TRANSPARENT) {
                val rippleColor = ColorStateList.valueOf(colorStateList1Value)
                val rippleDrawable =
                    if (shape >= 0) {
                        GradientDrawable().also { drawable ->
                            drawable.shape = shape
                            drawable.setColor(colorStateList1Value)
                        }
                    } else {
                        if (rippleEnabled)
                            null
                        else
                            ColorDrawable(colorStateList1Value)
                    }

                target.background = RippleDrawable(rippleColor, null, rippleDrawable)
            }
        }
    }

    val typefaceCache by lazy { HashMap<String, Typeface?>() }

    /**
     * An empty path gives null; otherwise the cached Typeface is returned, or one is created from
     * the asset and stored, and Typeface.createFromAsset throws if the asset cannot be found.
     */
    fun loadTypeface(context: Application, path: String): Typeface? {
        if (path.isEmpty()) return null
        return typefaceCache[path] ?: Typeface.createFromAsset(context.assets, path).also {
            typefaceCache[path] = it
        }
    }
}
