package compat

import android.widget.NumberPicker
import androidx.annotation.RequiresApi

/** API 29+ helpers for the system NumberPicker. */
object NumberPickerCompat {
    /** Hides the lines drawn around the selected value. */
    @RequiresApi(29)
    @JvmStatic
    fun removeSelectionDivider(picker: NumberPicker) {
        picker.selectionDividerHeight = 0
    }
}
