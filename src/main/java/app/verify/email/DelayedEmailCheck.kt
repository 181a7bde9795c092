package app.verify.email

import app.toast.ToastManager
import com.dorvitec.ui.module.verify_email.VerifyEmailFragment
import kotlinx.coroutines.delay

suspend fun delayedEmailCheck(verifyEmailFragment: VerifyEmailFragment) {
    delay(500L)
    if (verifyEmailFragment.toastString.isNotEmpty() && !verifyEmailFragment.getSent2()) {
        ToastManager.showToast(
            verifyEmailFragment,
            verifyEmailFragment.toastString,
            6
        )
    }
    verifyEmailFragment.setSent2(true)
}
