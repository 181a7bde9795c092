/*
 * Provides the shared base screen for email sign-in and sign-up, built on one binding layout whose
 * email and password inputs each get a checker and an after-state callback. initView sets up the
 * views and listeners, then hands off to the subclass through setupInputs. A commit click runs
 * isInputValid and, only if that passes, the subclass's submit, which goes through
 * accountViewModel. observeData watches that view model's loginResult and loadingState. The button
 * pair is kept in step by refreshCommitButton, and onLoginSuccess stores the session, opens the
 * main screen if needed and closes the sign-flow screens.
 */
package com.dorvitec.ui.module.sign

import com.dorvitec.dorvitec.R
import app.util.AndroidUtils
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.widget.addTextChangedListener
import app.core2.AppContext
import auth.AuthViewModel
import app.auth.SignEmailFragmentHandler
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentSignEmailBinding
import com.dorvitec.ui.module.main.MainFragment
import com.dorvitec.ui.module.reset_password.NewPasswordFragment
import com.dorvitec.ui.module.reset_password.ResetPasswordFragment
import com.dorvitec.ui.module.verify_email.VerifyEmailFragment
import delegates.ViewModelDelegate
import kotlin.lazy
import app.navigation.ActivityNavigator.startActivity as startActivityCompat
import app.selsaria.ObserverAdapter
import app.mqtt2.SessionManager2
import softinput.enableSoftInputResize
import app.mqtt.ActionHandler
import app.support.setOnClickAction

abstract class SignEmailFragment : BaseBindingFragment<FragmentSignEmailBinding>() {

    /**
     * Single view model shared with the subclasses: observeData watches its loginResult and
     * loadingState, and each subclass's submit launches its task in this model's scope.
     */
    val accountViewModel: AuthViewModel by ViewModelDelegate(AuthViewModel::class.java, null)

    /**
     * Defaults to false, in which case openOtherWay passes null instead of the typed email to the
     * other screen.
     */
    var keepEmail = false

    /**
     * Looked up once on first access and then cached, so it must not be read before the binding
     * exists; later reads return the cached object without asking the view again.
     */
    val emailValue: CharSequence? by lazy {
        (bindingImpl.binding as FragmentSignEmailBinding).inputEmail.editText.text
    }
    protected val passwordValue: CharSequence? by lazy {
        (bindingImpl.binding as FragmentSignEmailBinding).inputPassword.editText.text
    }

    final override fun hasWrapperLayout(): Boolean = true

    final override fun hasLoadingView(): Boolean = true

    /**
     * Sets a fixed order: base wiring, then the starting button state, then setupInputs, and only
     * after that the email text listener.
     */
    final override fun initView(savedInstanceState: Bundle?) {
        SessionManager2.getLoginStore().observe(this, ObserverAdapter(3, SignEmailFragmentHandler(this, 6)))
        val impl = bindingImpl
        (impl.binding as FragmentSignEmailBinding).inputNormal.editText.setHint(R.string.nickname)

        (impl.binding as FragmentSignEmailBinding).inputEmail.inputLayout.setCheckInputFun(ActionHandler(13))
        (impl.binding as FragmentSignEmailBinding).inputEmail.inputLayout.setAfterStateCallback(SignEmailFragmentHandler(this, 7))

        (impl.binding as FragmentSignEmailBinding).inputPassword.inputLayout.setCheckInputFun(ActionHandler(14))
        (impl.binding as FragmentSignEmailBinding).inputPassword.inputLayout.setAfterStateCallback(SignEmailFragmentHandler(this, 8))

        // An empty title keeps the activity title blank on these screens.
        setActivityTitle("")

        (impl.binding as FragmentSignEmailBinding).tvSignWayBtn.setOnClickAction(null) {
            openOtherWay()
        }

        (impl.binding as FragmentSignEmailBinding).btCommit.setOnClickAction(null) {
            // Clicks submit nothing while either input fails its checker; the disabled twin below
            // has an empty action so its clicks do nothing.
            if (isInputValid()) submit()
        }
        (impl.binding as FragmentSignEmailBinding).btCommitDisabled.setOnClickAction(null) {
        }

        (impl.binding as FragmentSignEmailBinding).btCommit.visibility = View.GONE
        (impl.binding as FragmentSignEmailBinding).btCommitDisabled.visibility = View.VISIBLE

        // Runs before the email text listener is added, so any email a subclass fills in here does
        // not trigger onInputStateChanged.
        setupInputs()

        (impl.binding as FragmentSignEmailBinding).inputEmail.editText.addTextChangedListener { text: Editable? ->
            val hasText = (text != null) && text.isNotEmpty()
            // Any non-empty text counts, whitespace included: " " gives true.
            onInputStateChanged(hasText)
        }
    }

    final override fun observeData() {
        accountViewModel.loginResult.observe(this, ObserverAdapter(3, SignEmailFragmentHandler(this, 4)))
        observeData(accountViewModel.loadingState, SignEmailFragmentHandler(this, 5))
    }

    abstract fun setupInputs()

    abstract fun submit()

    abstract fun openOtherWay()

    /**
     * No-op by default; subclasses override it to react when the email field becomes empty or
     * non-empty.
     */
    open fun onInputStateChanged(hasInput: Boolean) {
    }

    /**
     * Keeps exactly one of the pair shown: valid input shows btCommit and hides btCommitDisabled,
     * and invalid input does the reverse.
     */
    fun refreshCommitButton() {
        val inputValid = isInputValid()
        val impl = bindingImpl
        (impl.binding as FragmentSignEmailBinding).btCommit.visibility = if (inputValid) View.VISIBLE else View.GONE
        (impl.binding as FragmentSignEmailBinding).btCommitDisabled.visibility = if (!inputValid) View.VISIBLE else View.GONE
    }

    /**
     * The checks short-circuit: the password checker runs only when the email passes, and false is
     * returned if either fails.
     */
    fun isInputValid(): Boolean {
        val impl = bindingImpl
        // An input without a checker of its own counts as valid.
        val emailInput = (impl.binding as FragmentSignEmailBinding).inputEmail
        if (emailInput.inputLayout.checkInputFun(emailInput.editText.text.toString())) {
            val passwordInput = (impl.binding as FragmentSignEmailBinding).inputPassword
            if (passwordInput.inputLayout.checkInputFun(passwordInput.editText.text.toString())) {
                return true
            }
        }
        return false
    }

    /**
     * The session is saved before any navigation, and a new container activity hosting
     * MainFragment (its class passed under KEY_FRAGMENT_CLS_NAME) starts only when none exists;
     * the sign-flow screens are then finished either way.
     */
    fun onLoginSuccess(data: ApiLoginInfoBean) {
        // SESSION
        SessionManager2.saveLogin(data, true)
        if (AppContext.hasMainFragment().not()) {
            val context = requireContext()
            val intent = Intent(context, FragmentContainerActivity::class.java)
            intent.putExtra("KEY_FRAGMENT_CLS_NAME", MainFragment::class.java)
            startActivityCompat(context, intent)
        }
        AndroidUtils.finishActivities(
            GuideFragment::class.java,
            SignInEmailFragment::class.java,
            SignUpEmailFragment::class.java,
            VerifyEmailFragment::class.java,
            ResetPasswordFragment::class.java,
            NewPasswordFragment::class.java,
        )
    }

    override fun onPause() {
        super.onPause()
        // Turns soft-input resizing on for the window, using this screen's root view, whenever the
        // screen is paused.
        requireActivity().window.enableSoftInputResize((bindingImpl.binding as FragmentSignEmailBinding).root)
    }

    /**
     * Subclasses write the current region name into their own region view and call this from
     * onResume.
     */
    abstract fun refreshRegion()
}
