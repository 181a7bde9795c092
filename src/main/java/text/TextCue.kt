/*
 * Builds an ExoPlayer Cue from the fields a bundle held: each key is its field number written in
 * base 36, and invoke feeds the values through Cue.Builder.
 */
package text

import android.graphics.Bitmap
import android.text.Layout
import com.google.android.exoplayer2.text.Cue

/** Rebuilds ExoPlayer's [Cue] from the fields its Bundle holds; the keys are the ones Cue.toBundle writes. */
object TextCue {
    /**
     * Character.MAX_RADIX is 36, so field 10 becomes "a" and field 16 becomes "g"; this numbering
     * must match the one the bundle was written with.
     */
    private fun key(field: Int): String = Integer.toString(field, Character.MAX_RADIX)
    val KEY_TEXT = key(0)
    val KEY_TEXT_ALIGNMENT = key(1)
    val KEY_MULTI_ROW_ALIGNMENT = key(2)
    val KEY_BITMAP = key(3)
    val KEY_LINE = key(4)
    val KEY_LINE_TYPE = key(5)
    val KEY_LINE_ANCHOR = key(6)
    val KEY_POSITION = key(7)
    val KEY_POSITION_ANCHOR = key(8)
    val KEY_TEXT_SIZE_TYPE = key(9)
    val KEY_TEXT_SIZE_VALUE = key(10)
    val KEY_TEXT_SIZE = key(11) // the cue's size
    val KEY_BITMAP_HEIGHT = key(12)
    val KEY_WINDOW_COLOR = key(13)
    val KEY_WINDOW_COLOR_SET = key(14)
    val KEY_VERTICAL_TYPE = key(15)
    val KEY_SHEAR = key(16)

    operator fun invoke(
        text: CharSequence?, textAlignment: Layout.Alignment?, multiRowAlignment: Layout.Alignment?,
        bitmap: Bitmap?, line: Float, lineType: Int, lineAnchor: Int, position: Float, positionAnchor: Int,
        textSizeType: Int, textSize: Float, bitmapHeight: Float, size: Float,
        windowColorSet: Boolean, windowColor: Int, verticalType: Int, shearDegrees: Float,
    ): Cue {
        // Numeric fields are set from the arguments as given, with no check for absent values;
        // text, bitmap and window colour are handled below.
        val builder = Cue.Builder().setTextAlignment(textAlignment).setMultiRowAlignment(multiRowAlignment)
            .setLine(line, lineType).setLineAnchor(lineAnchor).setPosition(position)
            .setPositionAnchor(positionAnchor).setTextSize(textSize, textSizeType).setSize(size)
            .setBitmapHeight(bitmapHeight).setWindowColor(windowColor).setVerticalType(verticalType)
            .setShearDegrees(shearDegrees)
        if (text != null) builder.setText(text)
        if (bitmap != null) builder.setBitmap(bitmap)
        // setWindowColor above marks the colour as set, so it is cleared here when the bundle said
        // no window colour was set.
        if (!windowColorSet) builder.clearWindowColor()
        return builder.build()
    }
}
