package app.color

import androidx.core.graphics.ColorUtils

/** Colour arithmetic: alpha replacement, and a per-thread scratch array for CIE XYZ values. */
object ColorMath {
    /** One XYZ scratch array per thread, filled by the luminance computations. */
    @JvmField
    val tempXyz: ThreadLocal<DoubleArray> = ThreadLocal()

    @JvmStatic
    fun setAlphaComponent(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

    /** Draws foreground over background (source-over) and returns the result. */
    @JvmStatic
    fun compositeColors(foreground: Int, background: Int): Int = ColorUtils.compositeColors(foreground, background)
}
