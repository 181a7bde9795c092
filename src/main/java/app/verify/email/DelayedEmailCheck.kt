/*
 * After a 500 ms wait, shows the fragment's toast text unless an email is already marked sent,
 * then marks it sent; DelayedEmailCheck exposes this as a suspend block on a CoroutineScope.
 */
package app.verify.email

import app.toast.ToastManager
import com.dorvitec.ui.module.verify_email.VerifyEmailFragment
import kotlinx.coroutines.delay

suspend fun delayedEmailCheck(verifyEmailFragment: VerifyEmailFragment) {
    // Cancelling the coroutine during this wait throws, so no toast is shown and sent stays
    // unchanged.
    delay(500L)
    if (verifyEmailFragment.toastString.isNotEmpty() && !verifyEmailFragment.sent) {
        ToastManager.showFragmentToast(
            verifyEmailFragment,
            verifyEmailFragment.toastString,
            6
        )
    }
    verifyEmailFragment.sent = true
}

/** [delayedEmailCheck] as a coroutine block; [completion] is the continuation a caller may hand over. */
class DelayedEmailCheck(
    private val fragment: VerifyEmailFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = delayedEmailCheck(fragment)
}
