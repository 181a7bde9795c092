/*
 * Handles two events of the reset-password screen. Variant 0 receives the email text as it changes
 * and enables the submit button only for non-blank text. Any other variant handles the submit
 * click: it checks the email and posts a reset-mail request, or shows an error toast. The request
 * drives the view model's resetPasswordValue through loading and then success or error, and that
 * state also blocks duplicate requests.
 */
package app.password.ui

import com.dorvitec.dorvitec.R
import com.dorvitec.module.android.mvvm.binding.get
import android.text.Editable
import android.view.View
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import api.AppApi
import app.toast.ToastManager
import app.util.AndroidUtils
import app.core2.DebugFlags
import livedata.LiveDataUtils
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import com.dorvitec.dorvitec.databinding.FragmentResetPasswordBinding
import com.dorvitec.ui.module.reset_password.ResetPasswordFragment
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ResetPasswordHandler(
    val fragment: ResetPasswordFragment,
    val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // A null Editable or whitespace-only text, such as "  ", disables the button.
                val text = value as Editable?
                (fragment.binding.get() as FragmentResetPasswordBinding)
                    .submitButton
                    .isEnabled = text?.isNotBlank() == true
            }

            else -> {
                val view = value as View
                val email = fragment.email?.toString()?.trim()
                if (email != null && email.isNotBlank() && AndroidUtils.isValidEmail(email)) {
                    val viewModel = fragment.resetPasswordViewModel
                    val result = viewModel.resetPasswordValue
                    // Only one reset mail request runs at a time
                    if (!LiveDataUtils.isLoading(result)) {
                        // The request runs in viewModelScope, so it is cancelled when the view
                        // model is cleared.
                        viewModel.viewModelScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                            LiveDataUtils.setLoading(result)
                            try {
                                val response = ApiClient.post(
                                    AppApi,
                                    "app/account/password/mail/send",
                                    hashMapOf("userEmail" to email),
                                )
                                LiveDataUtils.setSuccess(result, response)
                            } catch (e: Throwable) {
                                // Stack traces are printed only when debug or logging flags are
                                // on.
                                if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
                                    e.printStackTrace()
                                }
                                val message = e.message
                                // Cancelled jobs and expired tokens are not shown to the user
                                if ((message == null || !message.contains("Job was cancelled")) &&
                                    e !is DorvitecTokenExpiredException
                                ) {
                                    ToastManager.showToastFromText(e.message)
                                }
                                // The error state is set whether or not a toast was shown, so
                                // observers still leave the loading state.
                                LiveDataUtils.setError(result, e.message)
                            }
                        }
                    }
                    // The keyboard is hidden for any valid email, including when a request was
                    // already running and no new one started.
                    val window = fragment.requireActivity().window
                    val root = (fragment.binding.get() as FragmentResetPasswordBinding).root
                    AndroidUtils.hideKeyboard(window, root)
                } else {
                    ToastManager.showFragmentToast(fragment, fragment.getString(R.string.email_error_message), 0)
                }
            }
        }
    }
}
