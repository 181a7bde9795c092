/*
 * Asks the signed-in user for their current password and then, depending on the launch type,
 * either deletes the account through the email-verification view model or passes the password to
 * the new-password screen. start puts the type into the arguments, and the lazy type property
 * reads it back with -1 as the default. initView wires autofill, validation and the submit button.
 * observeData reacts to a successful deletion by running the shared action handler with a success
 * message.
 */
package com.dorvitec.ui.module.account

import softinput.enableSoftInputResize
import account.CurrentPasswordViewModel
import android.os.Bundle
import android.view.View
import app.core.Resource
import app.mqtt.ActionHandler
import app.util.LazyUtils
import delegates.ViewModelDelegate
import app.support.addAfterTextChangedListener
import app.support.TextViewHelper.Companion.observeWith
import app.support.TextViewHelper.Companion.setAutofillHint
import app.support.setOnClickAction
import app.support.TextViewHelper
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentCurrentPasswordBinding
import com.dorvitec.ui.module.verify_email.VerifyEmailViewModel

class CurrentPasswordFragment : BaseBindingFragment<FragmentCurrentPasswordBinding>() {

    companion object {
        private const val PARAM_TYPE = "DORVITEC_PARAMS_1"

        /** Opens the current-password screen; [type] 1 words it for deleting the account. */
        fun start(context: android.content.Context, type: Int) {
            val args = Bundle()
            args.putInt(PARAM_TYPE, type)
            // The key must match the one the lazy type property reads; otherwise type falls back
            // to -1 and the password path is taken.
            navigation.FragmentContainerLauncher.start(context, CurrentPasswordFragment::class.java, args, 0)
        }
    }

    private val type by LazyUtils.lazyParam(-1, PARAM_TYPE)
    private val currentPasswordViewModel by ViewModelDelegate(CurrentPasswordViewModel::class.java, null)
    val verifyEmailViewModel by ViewModelDelegate(VerifyEmailViewModel::class.java, null)

    override fun hasWrapperLayout() = true
    override fun hasLoadingView() = true

    override fun onPause() {
        super.onPause()
        // Runs on each pause, after the superclass, and hands the root view to the window's
        // soft-input resize setup.
        requireActivity().window.enableSoftInputResize(
            binding.root
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        setActivityTitle("")    // dummy empty title

        binding.emailInput.editText.setAutofillHint(
            View.AUTOFILL_HINT_EMAIL_ADDRESS
        )
        binding.passwordInput.editText.setAutofillHint(
            View.AUTOFILL_HINT_PASSWORD
        )

        // The input counts as valid whenever it holds any non-blank text; no length or format rule
        // is applied here.
        binding.passwordInput.inputLayout.setCheckInputFun { !it.isNullOrBlank() }
        binding.passwordInput.inputLayout.setAfterStateCallback { }
        val passwordEditText = binding.passwordInput.editText
        val submitButton = binding.btCommit
        // The initial state is set before the listener is added, so a field that already holds
        // text starts with the button enabled; after that, every edit recomputes it.
        submitButton.isEnabled = !passwordEditText.text.isNullOrBlank()
        passwordEditText.addAfterTextChangedListener { s ->
            submitButton.isEnabled = !s.isNullOrBlank()
        }

        // Any value other than 1, including the -1 default, keeps the layout's own button text and
        // subtitle.
        if (type == 1) {
            binding.btCommit.setText(R.string.common_confirm)
            binding.subtitle.setText(R.string.delete_account_subtitle)
        }

        binding.tvForgot.setOnClickAction(null) {
        }
        binding.btCommit.setOnClickAction(null) {
            submitPassword()
        }
    }

    /**
     * Submits the typed password (nothing when it is blank): with [type] 1 it deletes the
     * account, otherwise the new-password screen opens with it as the current password.
     */
    fun submitPassword() {
        val password = binding.passwordInput.editText.text?.toString()
        if (password.isNullOrBlank()) return
        if (type == 1) {
            verifyEmailViewModel.deleteAccount(password)
        } else {
            val args = Bundle()
            // The key string is the same as PARAM_TYPE, but here it carries the password string to
            // NewPasswordFragment.
            args.putString("DORVITEC_PARAMS_1", password)
            navigation.FragmentContainerLauncher.start(requireContext(), com.dorvitec.ui.module.reset_password.NewPasswordFragment::class.java, args, 0)
        }
    }

    override fun observeData() {
        observe(currentPasswordViewModel.resultLiveData) { }
        verifyEmailViewModel.verifyState.observeWith(viewLifecycleOwner, this) { }
        observe(verifyEmailViewModel.deleteState) {
            // A deleted account is signed out and the guide opens, as when the session ends.
            if ((it as? Resource<*>)?.isSuccess == true) ActionHandler(18)(getString(R.string.account_deleted_successfully))
        }
    }

}
