/*
 * Collects an email address and asks ResetPasswordViewModel to reset the password for it. The
 * submit button tracks InputValidator.validateEmail on every edit. An address passed in the
 * arguments pre-fills the field. A successful result pops the screen, and drawer scrolling turns
 * off the field's focusability.
 */
package com.dorvitec.ui.module.reset_password

import android.os.Bundle
import com.dorvitec.module.base.library.BaseBindingFragment
import app.util.InputValidator
import com.dorvitec.dorvitec.databinding.FragmentResetPasswordBinding
import app.util.LazyUtils
import delegates.ViewModelDelegate
import drawer.DrawerUtils
import app.support.onTextChanged
import app.support.TextViewHelper.Companion.setAutofillHint
import app.support.setOnUtilsClick
import resetpassword.ResetPasswordViewModel

class ResetPasswordFragment : BaseBindingFragment<FragmentResetPasswordBinding>() {

    companion object {}

    override fun showTitleBar(): Boolean = true

    override fun showBackButton(): Boolean = true

    val resetPasswordViewModel: ResetPasswordViewModel by ViewModelDelegate(ResetPasswordViewModel::class.java, null)
    /**
     * A getter, so each read returns the field's current text rather than a cached value.
     */
    val email: CharSequence? get() = bindingImpl.requireBinding().emailInput.editText.text
    val passIntoEmail: String by LazyUtils.argument("", "DORVITEC_PARAMS_1")

    override fun initView(savedInstanceState: Bundle?) {
        setActivityTitle("")

        // Exceptions are swallowed so a drawer scroll never fails here.
        DrawerUtils.findDrawer(this)?.scrollFun = {
            try {
                bindingImpl.requireBinding().emailInput.editText.setEditFocusable(!it)
            } catch (_:Exception){}
        }

        bindingImpl.requireBinding().emailInput.editText.setAutofillHint("emailAddress")
        // Starts disabled; only a valid address enables it.
        bindingImpl.requireBinding().submitButton.isEnabled = false
        bindingImpl.requireBinding().emailInput.editText.onTextChanged {
            // Example: typing "a@b" enables the button only if validateEmail accepts that string;
            // clearing the field disables it again.
            bindingImpl.requireBinding().submitButton.isEnabled =
                InputValidator.validateEmail(email?.toString())
        }
        // Runs after the text listener is attached, so if onTextChanged fires on setText, the
        // prefilled address is validated too; a blank argument leaves the field empty.
        if (!passIntoEmail.isBlank()) {
            bindingImpl.requireBinding().emailInput.editText.setText(passIntoEmail)
        }

        bindingImpl.requireBinding().submitButton.setOnUtilsClick(null) {
            // Sends whatever the field holds at click time.
            resetPasswordViewModel.resetPassword(email.toString())
        }

    }

    override fun initObserver() {
        observeResult(resetPasswordViewModel.resetPasswordValue) {
            // On failure the screen stays open so the address can be corrected.
            if (it.isSuccess)
                parentFragmentManager.popBackStack()
        }
    }

}
