/*
 * Fills a bottom-tip dark dialog when its lifecycle owner starts: the button label gets title, the
 * title view gets message, the content view gets subtitle, and the button's click runs the action
 * with that dialog. Every no-argument callback returns at once.
 */
package app.toast

import account.PasswordDialogAction
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import app.support.TextViewHelper
import com.dorvitec.module.base.databinding.DialogDorvitecBottomTipDarkBinding
import com.dorvitec.module.base.dorvitec.dialog.DorvitecBottomTipDarkDialog
import lifecycle.LifecycleCallbacks

class BottomTipObserver(
    val dialog: DialogFragment?,
    val title: String,
    val message: String,
    val subtitle: String,
    val onButtonClick: PasswordDialogAction) : LifecycleCallbacks {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Throws if the dialog is null or is not a DorvitecBottomTipDarkDialog.
        val dialog = dialog!! as DorvitecBottomTipDarkDialog
        (dialog.bindingImpl.binding as DialogDorvitecBottomTipDarkBinding).btOne.text = title
        // The listener keeps the cast dialog, so the action receives the dialog instance rather
        // than the clicked view.
        TextViewHelper.setOnClickAction((dialog.bindingImpl.binding as DialogDorvitecBottomTipDarkBinding).btOne, null, ButtonClickListener(onButtonClick, dialog))
        (dialog.bindingImpl.binding as DialogDorvitecBottomTipDarkBinding).title.text = message
        (dialog.bindingImpl.binding as DialogDorvitecBottomTipDarkBinding).content.text = subtitle
    }

    /**
     * Empty bodies; only the onStart that takes an owner does any work.
     */
    override fun onPause() {
        return
    }

    override fun onResume() {
        return
    }

    override fun onCreate() {
        return
    }

    override fun onDestroy() {
        return
    }

    override fun onStop() {
        return
    }

    override fun onStart() {
       return
    }

}
