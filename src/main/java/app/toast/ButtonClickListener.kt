/*
 * Turns a PasswordDialogAction into a View click function that ignores the clicked view and calls
 * the action with its stored dialog.
 */
package app.toast

import account.PasswordDialogAction
import android.view.View
import com.dorvitec.module.base.dorvitec.dialog.DorvitecBottomTipDarkDialog

class ButtonClickListener(val onClick: PasswordDialogAction, val dialog: DorvitecBottomTipDarkDialog)
    : Function1<View, Unit> {

    override fun invoke(view: View) {
        onClick.invoke(dialog)
    }

}
