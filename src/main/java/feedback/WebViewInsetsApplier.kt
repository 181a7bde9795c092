/*
 * Applies system-bar insets to an H5EventFragment by giving both the web view and its container a
 * top and bottom margin equal to the passed values. Both mode branches do the same work, and the
 * insets are returned as received.
 */
package feedback

import androidx.core.view.WindowInsetsCompat
import android.widget.FrameLayout
import com.dorvitec.ui.module.help.H5EventFragment

class WebViewInsetsApplier(
    private val fragment: H5EventFragment,
    private val mode: Int
) : (WindowInsetsCompat, Int, Int) -> WindowInsetsCompat {

    override fun invoke(insets: WindowInsetsCompat, top: Int, bottom: Int): WindowInsetsCompat {
        when (mode) {
            0 -> {
                // The params are assigned back rather than only changed in place, so the view lays
                // itself out again with the new margins. For example, top 24 and bottom 48 move
                // the web view 24px down from the top and 48px up from the bottom.
                fragment.bindingImpl.binding.webView.layoutParams =
                    (fragment.bindingImpl.binding.webView.layoutParams as? FrameLayout.LayoutParams)?.apply {
                        setMargins(0, top, 0, bottom)
                    }
                fragment.bindingImpl.binding.container.layoutParams =
                    (fragment.bindingImpl.binding.container.layoutParams as? FrameLayout.LayoutParams)?.apply {
                        setMargins(0, top, 0, bottom)
                    }
            }
            else -> {
                fragment.bindingImpl.binding.webView.layoutParams =
                    (fragment.bindingImpl.binding.webView.layoutParams as? FrameLayout.LayoutParams)?.apply {
                        setMargins(0, top, 0, bottom)
                    }
                fragment.bindingImpl.binding.container.layoutParams =
                    (fragment.bindingImpl.binding.container.layoutParams as? FrameLayout.LayoutParams)?.apply {
                        setMargins(0, top, 0, bottom)
                    }
            }
        }
        // The insets are returned as they came in, not consumed.
        return insets
    }
}
