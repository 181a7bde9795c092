package app.dispatch

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.dorvitec.ui.module.main.MainFragment
import listener.OnValueChangeListener

/**
 * A listener that acts for its [owner], by kind:
 * 2 - value changes of a temperature scale (the scale's handler reads [owner]);
 * 13 - window insets of the main page: the status and navigation bar heights are kept for the
 *      pages that lay out under them;
 * 28 - window insets of the guide page: its content moves below a display cutout.
 */
class StatusCallbackWrapper(val owner: Any, val kind: Int) : OnValueChangeListener, OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            13 -> {
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                MainFragment.statusBarHeight = bars.top
                MainFragment.navigationBarHeight = bars.bottom
            }
            28 -> {
                val cutoutTop = insets.getInsets(WindowInsetsCompat.Type.displayCutout()).top
                val content = (owner as Fragment).view
                if (content != null && cutoutTop > 0) {
                    content.setPadding(content.paddingLeft, cutoutTop, content.paddingRight, content.paddingBottom)
                }
            }
        }
        return insets
    }
}
