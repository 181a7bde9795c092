package bottomsheet

import android.view.View
import androidx.core.view.WindowInsetsCompat as InsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener as OnApplyInsetsListener

/**
 * Replaces only the top and/or bottom padding of paddedView with inset values. Left and right
 * padding are kept as they are.
 */
class InsetsPaddingListener(private val applyTopInset: Boolean, private val applyBottomInset: Boolean, private val paddedView: View) : OnApplyInsetsListener {

    override fun onApplyWindowInsets(contextView: View, insets: InsetsCompat): InsetsCompat {

        val oldInsets = insets
        val top = oldInsets.getInsets(1).top
        val bottom = oldInsets.getInsets(2).bottom

        if (applyTopInset) {
            if (applyBottomInset) {
                paddedView.setPadding(paddedView.paddingLeft, top, paddedView.paddingRight, bottom)
            } else {
                paddedView.setPadding(paddedView.paddingLeft, top, paddedView.paddingRight, paddedView.paddingBottom)
            }
        } else {
            paddedView.setPadding(paddedView.paddingLeft, paddedView.paddingTop, paddedView.paddingRight, bottom)
        }

        // Insets are returned as received, not consumed, so child views still get them.
        return insets

    }
}
