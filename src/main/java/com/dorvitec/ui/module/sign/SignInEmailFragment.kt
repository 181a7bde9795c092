/*
 * Provides the sign-in version of the shared email screen. setupInputs relabels the layout for
 * login, hides the nickname input, and fills in the email from the DORVITEC_PARAMS_2 argument or
 * the saved setting. It also adds a region label to the fake dark toolbar, which refreshRegion
 * then keeps current. submit shows loading and then launches EmailSignInTask with the typed
 * credentials. onInputStateChanged hides the secondary text while the email field has text, and
 * openOtherWay switches to sign-up and closes this screen.
 */
package com.dorvitec.ui.module.sign

import com.dorvitec.dorvitec.R
import app.util.AndroidUtils
import android.content.Context
import app.navigation.Router
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import auth.EmailSignInTask
import auth.SignInEmailActions
import com.dorvitec.module.base.databinding.FakeToolBarDarkBinding
import com.dorvitec.dorvitec.databinding.FragmentSignEmailBinding
import com.dorvitec.dorvitec.databinding.FragmentSignEmailRegionToprightBinding
import app.util.LazyUtils.argument
import kotlinx.coroutines.launch
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintMarginParams
import livedata.LiveDataUtils.setLoading as showLoading
import region.CountryRules
import app.mqtt2.AppSettings
import softinput.enableSoftInputResize
import app.tasks2.DispatchRunnable
import textkit.underlineHtml
import app.support.hide
import app.support.TextViewHelper.Companion.setAutofillHint
import app.support.setOnClickAction
import app.support.TextViewHelper.Companion.visible

class SignInEmailFragment : SignEmailFragment() {
    /**
     * Read from the DORVITEC_PARAMS_1 argument and defaulting to ""; when it is non-blank,
     * setupInputs posts a runnable to the root view.
     */
    val tipMessage: String by argument("", "DORVITEC_PARAMS_1")

    override fun isFakeToolBar(): Boolean
        = true

    /**
     * Stays null until setupInputs finds a FakeToolBarDarkBinding; while null, refreshRegion does
     * nothing.
     */
    var regionBinding: FragmentSignEmailRegionToprightBinding? = null

    val emailStr: String by argument("", "DORVITEC_PARAMS_2")

    override fun setupInputs() {
        val impl = bindingImpl
        (impl.binding as FragmentSignEmailBinding).inputEmail.editText.setAutofillHint("emailAddress")
        (impl.binding as FragmentSignEmailBinding).inputPassword.editText.setAutofillHint("password")

        (impl.binding as FragmentSignEmailBinding).fifthText.setText(R.string.login_hint_sign_in_with_email)
        (impl.binding as FragmentSignEmailBinding).btCommit.setText(R.string.bt_sign_in)
        (impl.binding as FragmentSignEmailBinding).btCommitDisabled.setText(R.string.bt_sign_in)
        (impl.binding as FragmentSignEmailBinding).fourthText.setText(R.string.don_t_have_an_account)

        (impl.binding as FragmentSignEmailBinding).tvSignWayBtn.text = getString(R.string.sign_up).underlineHtml()
        (impl.binding as FragmentSignEmailBinding).secondText.hide()
        (impl.binding as FragmentSignEmailBinding).inputNormal.root.hide()
        (impl.binding as FragmentSignEmailBinding).layout.hide()

        var email = emailStr
        if (email.isEmpty()) {
            email = AppSettings.saveEmail
        }
        if (email.isNotBlank()) {
            (impl.binding as FragmentSignEmailBinding).inputEmail.editText.setText(email)
        }

        // Posting defers the work until the root view runs its queued actions, so it does not run
        // inside setupInputs.
        if (tipMessage.isNotBlank()) {
            (impl.binding as FragmentSignEmailBinding).root.post(DispatchRunnable(this, 13))
        }

        (impl.binding as FragmentSignEmailBinding).forgotPassWord.text = getString(R.string.forgot_password).underlineHtml()
        (impl.binding as FragmentSignEmailBinding).forgotPassWord.setOnClickAction(null, SignInEmailActions(this, 0))

        // The region label is added only when the toolbar binding is the fake dark kind; any other
        // kind gets no label.
        val fakeToolbarBinding = viewDelegate.toolBarBinding as? FakeToolBarDarkBinding
        if (fakeToolbarBinding != null) {
            val inflated = FragmentSignEmailRegionToprightBinding.inflate(requireActivity().layoutInflater)
            regionBinding = inflated
            val lp = ConstraintMarginParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 0 is ConstraintLayout's parent id, so the label is pinned to the toolbar's top,
            // bottom and end, which centers it vertically at the trailing edge.
            lp.topToTop = 0
            lp.bottomToBottom = 0
            lp.endToEnd = 0
            fakeToolbarBinding.root.addView(inflated.root, lp)
            inflated.root.setOnClickAction(null, SignInEmailActions(this, 1))
        }
    }

    override fun refreshRegion() {
        regionBinding?.regionText?.also {
            it.text = CountryRules.getDisplayName()
        }
    }

    override fun submit() {
        // LOGIN SUBMIT
        val viewModel = accountViewModel
        val email = emailValue.toString()
        val password = passwordValue.toString()
        // The loading state is set before the coroutine starts, so it is in place before any login
        // result arrives.
        showLoading(viewModel.loadingState)
        viewModel.viewModelScope.launch(block = EmailSignInTask(viewModel, email, password))
    }

    /**
     * Mirrors the email field: the secondary text hides while the email has text and shows again
     * when it is cleared.
     */
    override fun onInputStateChanged(hasInput: Boolean) {
        if (hasInput) {
            (bindingImpl.binding as FragmentSignEmailBinding).secondText.hide()
        } else {
            (bindingImpl.binding as FragmentSignEmailBinding).secondText.visible()
        }
    }

    /**
     * The sign-up screen is opened first and then every activity hosting this class is finished.
     * The email is carried over only when keepEmail is true.
     */
    override fun openOtherWay() {
        // to SignUpEmailFragment
        val context = requireContext()
        val email = if (keepEmail) emailValue?.toString() else null
        SignUpEmailFragment.openSignUpEmail(context, email)
        AndroidUtils.finishActivities(SignInEmailFragment::class.java)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().window.enableSoftInputResize((bindingImpl.binding as FragmentSignEmailBinding).root)
    }

    /**
     * Re-reads the region name each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        refreshRegion()
    }

    companion object {
        val navigator: Router = Router(20)

        /** Opens the sign-in screen, with [email] filled in when given. */
        fun openSignInEmail(context: Context, email: String?) = navigator.openSignInEmail(context, email)
    }
}
