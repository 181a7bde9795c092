package pickerwrap

import android.widget.NumberPicker.Formatter
import com.dorvitec.module.base.dorvitec.view.NumberPicker
import numberpicker.Size2
import picker.OnValueSelectedListener

/**
 * Drives the app's own NumberPicker view through the picker interface the time picker screen
 * uses: range, value, its two colours, text size, formatter and value listener.
 */
class ValueNumberPicker(val numberPicker: NumberPicker) : Size2 {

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

    /** The colour of the selected value. */
    override fun setBottomOffset(color: Int) {
        numberPicker.setMainColor(color)
    }

    /** The colour of the other values. */
    override fun setRightOffset(color: Int) {
        numberPicker.setSecondColor(color)
    }

    /** The text size in pixels. */
    override fun setElevation(textSizePx: Float) {
        numberPicker.setTextSize(textSizePx)
    }

    /** Drops the picker's focus, so no input field or keyboard stays open on it. */
    override fun clearState() {
        numberPicker.clearFocus()
    }

    override fun setAnimationListener(formatter: Formatter) {
        numberPicker.setFormatter { value -> formatter.format(value) }
    }

    override fun setTransitionValues(listener: OnValueSelectedListener) {
        numberPicker.setOnValueChangedListener { _, _, newVal -> listener.onValueSelected(newVal) }
    }
}
