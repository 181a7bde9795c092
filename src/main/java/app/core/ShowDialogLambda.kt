/*
 * Holds a dialog, host fragment and tag so show can later add the dialog to that fragment's child
 * fragment manager.
 */
package app.core

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

public class ShowDialogLambda(
    val dialog: DialogFragment,
    val fragment: Fragment,
    val tag: String
) {
    fun show() {
        dialog.show(fragment.getChildFragmentManager(), tag)
    }
}
