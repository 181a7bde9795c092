package support

import android.text.InputFilter
import android.widget.EditText
import androidx.fragment.app.Fragment

/** Caps the edit box's text at [max] characters, keeping the input filters it already has. */
fun EditText.limitLength(max: Int) {
    filters = filters + InputFilter.LengthFilter(max)
}

/** The fragment's string resource [resId], in the current locale. */
fun Fragment.loadStringResId(resId: Int): String = getString(resId)
