package pickerwrap

import android.os.Build
import android.widget.NumberPicker
import numberpicker.Size2
import picker.OnValueSelectedListener

/**
 * Drives the platform NumberPicker through the picker interface the time picker screen uses:
 * range, value, colours, text size, formatter and value listener.
 */
class NumberPickerWrap(val numberPicker: NumberPicker) : Size2 {

    override fun getSize(): Int = numberPicker.value

    /** The smallest value. */
    override fun setTopOffset(min: Int) {
        numberPicker.minValue = min
    }

    /** The largest value. */
    override fun setLeftOffset(max: Int) {
        numberPicker.maxValue = max
    }

    /** The shown value. */
    override fun setTransitionVisibility(value: Int) {
        numberPicker.value = value
    }

    /** The colour of the values (API 29 and up; older pickers keep their theme's): the platform
     * picker has one colour for all values, so the later of the two colour calls wins. */
    override fun setBottomOffset(color: Int) {
        if (Build.VERSION.SDK_INT >= 29) numberPicker.setTextColor(color)
    }

    /** The colour of the values (API 29 and up), as for setBottomOffset. */
    override fun setRightOffset(color: Int) {
        if (Build.VERSION.SDK_INT >= 29) numberPicker.setTextColor(color)
    }

    /** The text size in pixels (API 29 and up). */
    override fun setElevation(textSizePx: Float) {
        if (Build.VERSION.SDK_INT >= 29) numberPicker.textSize = textSizePx
    }

    /** Drops the picker's focus, so no input field or keyboard stays open on it. */
    override fun clearState() {
        numberPicker.clearFocus()
    }

    override fun setAnimationListener(formatter: NumberPicker.Formatter) {
        numberPicker.setFormatter(formatter)
    }

    override fun setTransitionValues(listener: OnValueSelectedListener) {
        numberPicker.setOnValueChangedListener { _, _, newVal -> listener.onValueSelected(newVal) }
    }
}
