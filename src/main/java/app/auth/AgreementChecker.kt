package app.auth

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
            tip.durationMilliseconds = 1800
            tip.btnText = "fail"
            tip.text = view.getString(R.string.signin_and_agreement)
            tip.bindTopActivity()
            tip.show()
            false
        } else {
            true
        }
    }
}
