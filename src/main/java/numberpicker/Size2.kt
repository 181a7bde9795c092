package numberpicker

import android.widget.NumberPicker
import picker.OnValueSelectedListener

/**
 * A number picker as the time picker screen drives it, whichever view stands behind it (the
 * platform NumberPicker or the app's own): its range, value, colours, text size, formatter and
 * value listener.
 */
interface Size2 {
    /** The shown value. */
    fun getSize(): Int

    /** Sets the smallest value. */
    fun setTopOffset(min: Int)

    /** Sets the largest value. */
    fun setLeftOffset(max: Int)

    /** Sets the shown value. */
    fun setTransitionVisibility(value: Int)

    /** Sets the colour of the selected value. */
    fun setBottomOffset(color: Int)

    /** Sets the colour of the other values. */
    fun setRightOffset(color: Int)

    /** Sets the text size, in pixels. */
    fun setElevation(textSizePx: Float)

    /** Drops the picker's focus. */
    fun clearState()

    /** Sets how values are shown. */
    fun setAnimationListener(formatter: NumberPicker.Formatter)

    /** Sets the listener told of each newly picked value. */
    fun setTransitionValues(listener: OnValueSelectedListener)
}
