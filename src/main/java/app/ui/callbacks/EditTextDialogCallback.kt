/*
 * Routes one dialog event per instance, chosen by action: 0 clears the text field, 1 handles a
 * text change, 2 submits, and any other value dismisses the dialog fragment.
 */
package app.ui.callbacks

import android.text.Editable
import android.view.View
import com.dorvitec.dorvitec.databinding.DialogEditTextBinding
import com.dorvitec.ui.common.fragment.AbsEditTextDialog
import app.support.TextViewHelper
import log.Logger2

class EditTextDialogCallback(
    private val dialog: AbsEditTextDialog,
    private val action: Int
) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        when (action) {
            0 -> {
                val clickedView = view as View
                (dialog.binding as DialogEditTextBinding).etText.setText("")
            }
            1 -> {
                val content = view as Editable?
                val shouldShow = !(content == null || content.isBlank())
                // The clear icon is visible only for non-blank text; for null, empty or
                // whitespace-only input it is made invisible, yet onInputChanged still receives
                // the content.
                TextViewHelper.setVisibleOrInvisible((dialog.binding as DialogEditTextBinding).ivSearchClear, shouldShow)
                dialog.onInputChanged(content)
            }
            2 -> {
                val submitView = view as View
                dialog.submit()
            }
            else -> {
                val cancelView = view as View
                Logger2.findDialogFragment(dialog)?.dismissAllowingStateLoss()
            }
        }
        return Unit
    }
}
