/*
 * Dispatches guide-screen callbacks by mode; all of them share the AgreementChecker's agreed flag
 * and its fragment's binding. Modes 0 and 2 open sign-up or sign-in only after checkAgreed passes.
 * Mode 1 only runs the check, so its tip appears when the box is unchecked. Mode 3 toggles the
 * agreement box and swaps the enabled and disabled register buttons. Mode 4 wires an
 * ObservableResult to new handlers in modes 5, 6 and 7, which show the progress bar, hide it, and
 * on success store the login and call the success callback.
 */
package app.auth

import app.debug.DebugLogger
import app.core.ObservableResult
import app.core2.DebugFlags
import log.Logger2
import app.logging.LogConfig
import app.text.TextJoiner
import app.mqtt2.AppSettings
import app.mqtt2.SessionManager2
import app.support.hide
import app.support.makeInvisible
import app.support.show
import bluetooth.pair.ApiDictHelper
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentGuideBinding
import com.dorvitec.ui.module.sign.SignInEmailFragment
import com.dorvitec.ui.module.sign.SignUpEmailFragment

class SignAgreementHandler(private val owner: AgreementChecker, private val mode: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (mode) {
        0 -> {
            if (owner.checkAgreed()) {
                val context = owner.view.requireContext()
                SignUpEmailFragment.openSignUpEmail(context, null)
            }
            Unit
        }
        1 -> {
            owner.checkAgreed()
            Unit
        }
        2 -> {
            if (owner.checkAgreed()) {
                val context1 = owner.view.requireContext()
                SignInEmailFragment.navigator.openSignInEmail(context1)
            }
            Unit
        }
        3 -> {
            // The versions are stored only on the change from unagreed to agreed, and this happens
            // before the flag flips below.
            if (!owner.agreed) {
                // Store the current dictionary versions of the privacy policy and the user agreement
                var dictPrivacyVersion = 1.0f
                var dictAgreeVersion = 1.0f
                // A null lookup result falls back to 1.0, and any exception from the lookup or the
                // conversion is swallowed, which also leaves 1.0.
                try {
                    dictPrivacyVersion = ApiDictHelper.getNestedDictValue("pravicy_policy", "version", null, SessionManager2.userSettings)?.toFloat() ?: 1.0f
                } catch (ignored: Exception) {}
                AppSettings.privacyVersion = dictPrivacyVersion
                try {
                    dictAgreeVersion = ApiDictHelper.getNestedDictValue("user_agreement", "version", null, SessionManager2.userSettings)?.toFloat() ?: 1.0f
                } catch (ignored: Exception) {}
                AppSettings.userAgreement = dictAgreeVersion
                val f = "click dictPrivacyVersion$dictPrivacyVersion dictAgreeVersion$dictAgreeVersion "
                if (DebugFlags.isDebugBuild || DebugFlags.isLogEnabled) {
                    DebugLogger.print("$f (${Thread.currentThread()})")
                }
                if (LogConfig.isEnabled()) {
                    TextJoiner.join(f, " (", Thread.currentThread(), ")")
                }
            }
            // The flag flips after the versions are saved, so a second tap unchecks the box
            // without touching the stored versions.
            owner.agreed = !owner.agreed
            val imageView = (owner.view.bindingImpl.binding() as FragmentGuideBinding).loginLayout.headerImage
            imageView.setImageResource(if (owner.agreed) R.drawable.agreement_btn_select else R.drawable.agreement_btn_normal)
            if (owner.agreed) {
                owner.view.registerButton.show()
                owner.view.disabledRegisterButton.makeInvisible()
            } else {
                owner.view.disabledRegisterButton.show()
                owner.view.registerButton.makeInvisible()
            }
            Unit
        }
        4 -> {
            // The argument is cast to ObservableResult, so any other argument throws a
            // ClassCastException.
            val result = p1 as ObservableResult
            result.onLoading = SignAgreementHandler(owner, 5)
            result.onFinished = SignAgreementHandler(owner, 6)
            result.onSuccess = SignAgreementHandler(owner, 7)
            Unit
        }
        5 -> {
            val progressBar = (owner.view.bindingImpl.binding() as FragmentGuideBinding).progressBar
            progressBar.show()
            Unit
        }
        6 -> {
            val progressBar = (owner.view.bindingImpl.binding() as FragmentGuideBinding).progressBar
            progressBar.hide()
            Unit
        }
        else -> {
            val progressBar = (owner.view.bindingImpl.binding() as FragmentGuideBinding).progressBar
            progressBar.hide()
            // Only an ApiLoginInfoBean counts as a login; any other value just hides the progress
            // bar.
            if (p1 is ApiLoginInfoBean) {
                val email = p1.user?.userEmail
                // A null or blank email leaves the previously saved email in place.
                if (!email.isNullOrBlank()) {
                    AppSettings.setSaveEmail(email)
                }
                SessionManager2.saveLogin(p1, true)
                Logger2.log("on success from LoginLayoutManager")
                // Hands off to the GuideFragmentAction given to AgreementChecker; that action's
                // mode decides whether the app restarts or the sign-in screens close.
                owner.successCallback.invoke()
            }
            Unit
        }
    }
}
