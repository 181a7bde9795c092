package app.auth

import android.view.View
import app.tasks.UiEventHandler
import app.toast.TipToast
import com.dorvitec.dorvitec.R
import com.dorvitec.ui.module.sign.GuideFragment

class AgreementChecker(val view: GuideFragment, val successCallback: GuideFragmentAction) {
    var agreed = false

    /**
     * Returns whether the agreement is accepted. If it isn't, a reminder is shown on the top
     * activity for 1.8 seconds and false is returned.
     */
    fun checkAgreed(): Boolean {
        return if (!agreed) {
            val tip = TipToast()
            tip.durationMillis = 1800
            tip.buttonText = "fail"
            tip.text = view.getString(R.string.signin_and_agreement)
            tip.bindTopActivity()
            tip.show()
            false
        } else {
            true
        }
    }

    /** Opens the user agreement page (the terms-of-use link in the guide's text). */
    fun onClickTermsOfUse(view: View) {
        UiEventHandler(this, 12).invoke(view)
    }

    /** Opens the privacy policy page (the privacy link in the guide's text). */
    fun onClickPrivacyPolicy(view: View) {
        UiEventHandler(this, 13).invoke(view)
    }
}
