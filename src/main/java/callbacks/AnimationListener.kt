package callbacks

import android.widget.NumberPicker
import java.util.Locale

/** Formats the time picker's values with two digits (5 shows as "05"). */
class AnimationListener : NumberPicker.Formatter {
    override fun format(value: Int): String = String.format(Locale.US, "%02d", value)
}
