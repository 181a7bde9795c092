/*
 * Image span that draws its drawable centred on the vertical middle of the text line rather than
 * sitting on the baseline.
 */
package app.core

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(
        c: Canvas, text: CharSequence?, start: Int, end: Int, f: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = getDrawable()
        val fm = paint.fontMetricsInt
        // Centers the drawable vertically on the text line
        val transY = (y + y + fm.descent + fm.ascent) / 2 - drawable.bounds.bottom / 2
        // Example: baseline y 100, ascent -30, descent 8 gives a line middle of (200 - 22) / 2 =
        // 89; a 40-high drawable is shifted up 20, so its top is at 69. The save and restore undo
        // the translation for later drawing.
        c.save()
        c.translate(f, transY.toFloat())
        drawable.draw(c)
        c.restore()
    }

}
