/*
 * Provides the sign-up version of the shared email screen. setupInputs relabels the layout, shows
 * the region field, hides forgot-password, attaches an IME insets listener and makes the region
 * field clickable. submit launches EmailSignUpTask with the email, the password and an optional
 * code read from the normal input. On every resume the email passed as an argument is written back
 * and the region text is refreshed.
 */
package com.dorvitec.ui.module.sign

import com.dorvitec.dorvitec.R
import app.util.AndroidUtils
import android.content.Context
import app.navigation.Router
import androidx.lifecycle.viewModelScope
import auth.EmailSignUpTask
import recipe.details.RecipeDetailsAnimLambda
import app.ui.dispatch.CallbackDispatcher
import com.dorvitec.dorvitec.databinding.FragmentSignEmailBinding
import app.util.LazyUtils.argument
import kotlinx.coroutines.launch
import livedata.LiveDataUtils.setLoading as showLoading
import region.CountryRules
import softinput.imeWatcher
import textkit.underlineHtml
import app.support.hide
import app.support.TextViewHelper.Companion.setAutofillHint
import app.support.setOnClickAction
import app.support.TextViewHelper.Companion.visible

class SignUpEmailFragment : SignEmailFragment() {

    override fun setupInputs() {
        val impl = bindingImpl
        (impl.binding as FragmentSignEmailBinding).inputEmail.editText.setAutofillHint("emailAddress")
        (impl.binding as FragmentSignEmailBinding).inputPassword.editText.setAutofillHint("newPassword")

        (impl.binding as FragmentSignEmailBinding).fifthText.setText(R.string.sign_up_with_email)
        (impl.binding as FragmentSignEmailBinding).btCommit.setText(R.string.sign_up)
        (impl.binding as FragmentSignEmailBinding).btCommitDisabled.setText(R.string.sign_up)
        (impl.binding as FragmentSignEmailBinding).fourthText.setText(R.string.already_have_an_account)
        (impl.binding as FragmentSignEmailBinding).tvSignWayBtn.text = getString(R.string.bt_sign_in).underlineHtml()
        (impl.binding as FragmentSignEmailBinding).regionLayout.visible()
        (impl.binding as FragmentSignEmailBinding).inputFakeRegion.root.visible()
        (impl.binding as FragmentSignEmailBinding).forgotPassWord.hide()

        // When imeWatcher() returns null, no insets listener is attached.
        imeWatcher()?.insetsListener = RecipeDetailsAnimLambda(this, 3)

        (impl.binding as FragmentSignEmailBinding).inputFakeRegion.root.setOnClickAction(null, CallbackDispatcher(this, 23))
    }

    override fun refreshRegion() {
        (bindingImpl.binding as FragmentSignEmailBinding).inputFakeRegion.regionText.text = CountryRules.getDisplayName()
    }

    override fun submit() {
        // REGISTER SUBMIT
        val invitationCode = (bindingImpl.binding as FragmentSignEmailBinding).inputNormal.editText.text.toString().ifEmpty { null }
        val viewModel = accountViewModel
        val email = emailValue.toString()
        val password = passwordValue.toString()
        showLoading(viewModel.loadingState)
        // The loading state is set before the task is launched, the same order used for sign-in.
        viewModel.viewModelScope.launch(block = EmailSignUpTask(viewModel, email, password, invitationCode))
    }

    /**
     * The email is carried to sign-in only when keepEmail is true, and every activity hosting this
     * class is then finished.
     */
    override fun openOtherWay() {
        // to SignInEmailFragment
        val context = requireContext()
        val email = if (keepEmail) emailValue?.toString() else null
        SignInEmailFragment.openSignInEmail(context, email)
        AndroidUtils.finishActivities(SignUpEmailFragment::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a non-blank argument email is written back into the field each
        // time, replacing whatever is there.
        if (passIntoEmailAddr.isNotBlank()) {
            (bindingImpl.binding as FragmentSignEmailBinding).inputEmail.editText.setText(passIntoEmailAddr)
        }
        refreshRegion()
    }

    /**
     * Reads the DORVITEC_PARAMS_1 argument, defaulting to "", which leaves the email field
     * untouched on resume.
     */
    val passIntoEmailAddr: String by argument("", "DORVITEC_PARAMS_1")

    companion object {
        /** Opens the sign-up screen, with [email] filled in when given. */
        fun openSignUpEmail(context: Context, email: String?) = Router.openSignUpEmail(context, email)
    }
}
