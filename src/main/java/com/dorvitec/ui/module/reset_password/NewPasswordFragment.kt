/*
 * Lets the user set a new password, given the old one through the fragment arguments. The commit
 * button is enabled only while both new-password fields hold non-blank text. A click passes the
 * old password, the new one and its confirmation to CurrentPasswordViewModel. A successful result
 * event closes the screen. While the drawer scrolls, both fields lose focusability.
 */
package com.dorvitec.ui.module.reset_password

import account.CurrentPasswordViewModel
import android.os.Bundle
import android.text.Editable
import com.dorvitec.module.base.library.BaseBindingFragment
import app.util.InputValidator
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentNewPasswordBinding
import app.util.LazyUtils
import delegates.ViewModelDelegate
import drawer.DrawerUtils
import ext.loadEvent
import app.support.onTextChanged
import app.support.TextViewHelper.Companion.setAutofillHint
import app.support.setOnUtilsClick

class NewPasswordFragment : BaseBindingFragment<FragmentNewPasswordBinding>() {

    override fun showTitleBar(): Boolean = true

    override fun showBackButton(): Boolean = true

    companion object

    /**
     * Falls back to "" when the argument is missing.
     */
    val oldPsw: String by LazyUtils.argument("", "DORVITEC_PARAMS_1")
    /**
     * Computed on first read, which must happen after the binding exists; checkInput and the
     * commit click both read it.
     */
    val newPsw: CharSequence? by LazyUtils.lazyValue { bindingImpl.requireBinding().passwordInput.editText.text }
    val newPswAgain: CharSequence? by LazyUtils.lazyValue { bindingImpl.requireBinding().confirmPasswordInput.editText.text }
    val currentPasswordViewModel: CurrentPasswordViewModel by ViewModelDelegate(CurrentPasswordViewModel::class.java, null)

    override fun initView(savedInstanceState: Bundle?) {
        setActivityTitle("")

        // scrollFun passes a boolean; while it is true, both fields cannot take focus. Any
        // exception thrown here is swallowed, so the drawer callback does not fail.
        DrawerUtils.findDrawer(this)?.scrollFun = {
            try {
                bindingImpl.requireBinding().passwordInput.editText.setEditFocusable(!it)
                bindingImpl.requireBinding().confirmPasswordInput.editText.setEditFocusable(!it)
            } catch (_:Exception){}
        }

        bindingImpl.requireBinding().emailInput.editText.setAutofillHint("emailAddress")
        bindingImpl.requireBinding().passwordInput.editText.setAutofillHint("newPassword")
        bindingImpl.requireBinding().confirmPasswordInput.editText.setAutofillHint("newPassword")
        // Starts disabled until checkInput finds both fields filled.
        bindingImpl.requireBinding().btCommit.isEnabled = false
        bindingImpl.requireBinding().passwordInput.editText.setHint(R.string.esc_0k51fs)
        bindingImpl.requireBinding().confirmPasswordInput.editText.setHint(R.string.esc_3e09t1)
        // Both fields use the same password rule; this screen does not compare the two entries and
        // passes both to the view model.
        bindingImpl.requireBinding().passwordInput.inputLayout.setCheckInputFun { InputValidator.validatePassword(it) }
        bindingImpl.requireBinding().confirmPasswordInput.inputLayout.setCheckInputFun { InputValidator.validatePassword(it) }
        // Each edit in either field re-evaluates the button state.
        bindingImpl.requireBinding().passwordInput.editText.onTextChanged(::checkInput)
        bindingImpl.requireBinding().confirmPasswordInput.editText.onTextChanged(::checkInput)

        bindingImpl.requireBinding().btCommit.setOnUtilsClick(null) {
            // The old password comes from the arguments, not from the form.
            currentPasswordViewModel.setCurrentOld(oldPsw, newPsw.toString(), newPswAgain.toString())
        }

    }

    override fun initObserver() {
        currentPasswordViewModel.currentOldValue.loadEvent(viewLifecycleOwner, this) {
            // On failure the screen stays open with the entered values.
            if (it.isSuccess)
                parentFragmentManager.popBackStack()
        }
    }

    // Enables the commit button only when both password fields are filled
    @Suppress("UNUSED_PARAMETER")
    fun checkInput(editable: Editable?) {
        // Example: "abc123" with "   " leaves the button disabled, because the blank second field
        // fails isNullOrBlank.
        bindingImpl.requireBinding().btCommit.isEnabled = !newPsw.isNullOrBlank() &&
                !newPswAgain.isNullOrBlank()
    }

}
