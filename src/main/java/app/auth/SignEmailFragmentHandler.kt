/*
 * Dispatches sign-email screen events by mode, for both the sign-in and the sign-up fragments.
 * Mode 5 attaches handlers to an ObservableResult. Mode 2 runs on loading: it shows loading and
 * swaps the main button for the second one. Mode 3 runs on success: it swaps the buttons back,
 * saves the email and routes by fragment type and result. Modes 0 and 1 set up the window, then
 * either submit valid input or drop focus from the fields. Modes 7 and 8 react to validity
 * changes, mode 4 sends analytics, mode 6 refreshes the region, and any other mode opens another
 * way.
 */
package app.auth

import android.graphics.Color
import androidx.core.view.isVisible
import app.core.ObservableResult
import app.core2.AnalyticsEventType
import app.core2.AppContext
import app.core2.SignLogReason
import app.mqtt2.AppSettings
import region.CountryRules
import app.support.CommonUtils
import app.support.hide
import app.support.setTextColorRes
import app.support.show
import app.tasks.UiEventHandler
import app.ui.SelsariaConnector
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentSignEmailBinding
import com.dorvitec.ui.module.sign.SignEmailFragment
import com.dorvitec.ui.module.sign.SignInEmailFragment
import com.dorvitec.ui.module.sign.SignUpEmailFragment
import com.dorvitec.ui.module.verify_email.VerifyEmailFragment

class SignEmailFragmentHandler(private val fragment: SignEmailFragment, private val mode: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (mode) {
        0 -> {
            SelsariaConnector.setupWindow(fragment.requireActivity().window, (fragment.bindingImpl.binding() as FragmentSignEmailBinding).root)
            // Submit runs only after isInputValid passes, so invalid input changes nothing beyond
            // the window setup.
            if (fragment.isInputValid()) {
                fragment.submit()
            }
            Unit
        }
        1 -> {
            SelsariaConnector.setupWindow(fragment.requireActivity().window, (fragment.bindingImpl.binding() as FragmentSignEmailBinding).root)
            // Each field is cleared only if it holds focus; for example, tapping outside while
            // typing the password removes focus from the password field alone.
            if ((fragment.bindingImpl.binding() as FragmentSignEmailBinding).inputPassword.editText.isFocused) {
                (fragment.bindingImpl.binding() as FragmentSignEmailBinding).inputPassword.editText.clearFocus()
            }
            if ((fragment.bindingImpl.binding() as FragmentSignEmailBinding).inputEmail.editText.isFocused) {
                (fragment.bindingImpl.binding() as FragmentSignEmailBinding).inputEmail.editText.clearFocus()
            }
            Unit
        }
        2 -> {
            fragment.showLoading()
            (fragment.bindingImpl.binding() as FragmentSignEmailBinding).button.isVisible = false
            (fragment.bindingImpl.binding() as FragmentSignEmailBinding).secondButton.isVisible = true
            Unit
        }
        3 -> {
            fragment.hideLoading()
            (fragment.bindingImpl.binding() as FragmentSignEmailBinding).button.isVisible = true
            (fragment.bindingImpl.binding() as FragmentSignEmailBinding).secondButton.isVisible = false
            AppSettings.setSaveEmail(fragment.emailValue.toString())
            // Mode 0 is Context.MODE_PRIVATE. A missing or empty stored region tag makes the
            // default region the current one.
            val curRegionTag = AppContext.getApplication().getSharedPreferences("Language", 0)?.getString("curRegionTag", null)
            if (curRegionTag == null || curRegionTag.length == 0) {
                CountryRules.setRegion(CountryRules.getDefaultRegion())
            }
            // A sign-up that returns a login bean logs in directly; without one, the user is sent
            // to verify the entered email.
            if (fragment is SignUpEmailFragment) {
                if (p1 is ApiLoginInfoBean) {
                    fragment.onLoginSuccess(p1)
                } else {
                    VerifyEmailFragment.companion.openVerifyEmailFor(
                        fragment.requireContext(),
                        fragment.emailValue.toString(),
                        1 // a sign-up; 2 is a sign-in with an unverified email
                    )
                }
            } else if (fragment is SignInEmailFragment) {
                // A sign-in that returns anything other than a login bean does nothing further
                // here.
                if (p1 is ApiLoginInfoBean) {
                    fragment.onLoginSuccess(p1)
                }
            }
            Unit
        }
        4 -> {
            val bean = p1 as SignLogReason
            val regionPair = bean.failReason
            // Any mode other than Login is tagged as sign-up.
            val tag: String = if (bean.mode == AnalyticsEventType.Login)
                "signin"
            else
                "signup"
            val regionName : String? = if (regionPair != null)
                regionPair.second as String?
            else
                null
            // With no fail-reason pair, or a pair whose second element is null, the event is
            // tracked without extra data; otherwise the pair is passed along with a non-null
            // second element.
            if (regionName == null) {
                val context = fragment.context
                // Tracking is skipped when the fragment has no context.
                if (context != null) {
                    CommonUtils.trackClickEvent(context, tag, bean.method, bean.isSuccess)
                }
            } else {
                val kv = Pair(regionPair!!.first, regionPair.second!!)
                val context = fragment.context
                if (context != null) {
                    CommonUtils.trackClickEvent(context, tag, bean.method, bean.isSuccess, kv)
                }
            }
            Unit
        }
        5 -> {
            val result = p1 as ObservableResult
            result.onLoading = SignEmailFragmentHandler(fragment, 2)
            result.onFinished = UiEventHandler(fragment, 14)
            result.onSuccess = SignEmailFragmentHandler(fragment, 3)
            Unit
        }
        6 -> {
            fragment.refreshRegion()
            Unit
        }
        7 -> {
            // The hint text hides when the value is valid and shows when it is not.
            val valid = p1 as Boolean
            if (valid) {
                (fragment.bindingImpl.binding() as FragmentSignEmailBinding).firstText.hide()
            } else {
                (fragment.bindingImpl.binding() as FragmentSignEmailBinding).firstText.show()
            }
            fragment.refreshCommitButton()
            Unit
        }
        8 -> {
            val valid = p1 as Boolean
            // The hint takes the text_1 color when valid and a fixed red when invalid; after that,
            // the commit button and the fragment's input-state listener are updated.
            if (valid) {
                (fragment.bindingImpl.binding() as FragmentSignEmailBinding).pleaseIncludeNumbers.setTextColorRes(R.color.text_1)
            } else {
                (fragment.bindingImpl.binding() as FragmentSignEmailBinding).pleaseIncludeNumbers.setTextColor(Color.parseColor("#FF5252"))
            }
            fragment.refreshCommitButton()
            fragment.onInputStateChanged(valid)
            Unit
        }
        else -> {
            fragment.openOtherWay()
            Unit
        }
    }
}
