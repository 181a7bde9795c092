/*
 * Window-insets listener that copies the top and bottom inset values into a view's padding, chosen
 * by two flags, and returns the insets unconsumed.
 */
package bottomsheet

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

class InsetsPaddingListener(private val applyTopInset: Boolean, private val applyBottomInset: Boolean, private val paddedView: View) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(contextView: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        val oldInsets = insets
        // Top and bottom are read from two different inset type masks; left and right padding are
        // kept as they were in every branch.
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

        return insets

    }
}
