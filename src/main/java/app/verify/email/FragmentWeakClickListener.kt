/*
 * Click handler holding its VerifyEmailFragment only weakly; each click asks the fragment's view
 * model to send an email for its fromType and email, and does nothing once the fragment has been
 * collected.
 */
package app.verify.email

import android.view.View
import com.dorvitec.ui.module.verify_email.VerifyEmailFragment
import java.lang.ref.WeakReference

class FragmentWeakClickListener(fragment: VerifyEmailFragment) :
    (View) -> Unit {
    val weakRef: WeakReference<VerifyEmailFragment>

    init {
        weakRef = WeakReference(fragment)
    }

    override fun invoke(p1: View) {
        val verifyEmailFragment = weakRef.get()
        if (verifyEmailFragment != null) verifyEmailFragment.verifyEmailViewModel
            .sendEmail(
                verifyEmailFragment.fromType,
                verifyEmailFragment.email
            )
    }
}
