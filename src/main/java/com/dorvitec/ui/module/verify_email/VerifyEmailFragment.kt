/*
 * Shows a "check your email" screen whose wording depends on the fromType argument. The email,
 * fromType and toast text come in as bundle arguments. onSaveState fills the title, the hint text
 * and the button. onResume starts a delayed email check each time the fragment resumes.
 * initObservers hooks the view model's verifyResult up to a callback adapter bound to the view
 * lifecycle.
 */
package com.dorvitec.ui.module.verify_email

import com.dorvitec.dorvitec.R
import app.ui.dispatch.CallbackDispatcher
import app.adapter.CompositeCallbackAdapter
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.DeferredFactory
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText
import com.dorvitec.dorvitec.databinding.FragmentVerifyEmailBinding
import app.util.LazyUtils
import delegates.ViewModelDelegate
import app.support.CommonUtils
import app.support.TextViewHelper
import app.navigation.Router
import app.core.SpanBean
import app.util.AppUtils
import app.verify.email.DelayedEmailCheck
import app.verify.email.FragmentWeakClickListener

class VerifyEmailFragment : BaseBindingFragment<FragmentVerifyEmailBinding>() {
    companion object {
        val companion: Router = Router(20)
    }

    val email: String by LazyUtils.bundleArgument("", "DORVITEC_PARAMS_1")

    val fromType: Int by LazyUtils.bundleArgument(0, "DORVITEC_PARAMS_2")

    val toastString: String by LazyUtils.bundleArgument("", "DORVITEC_PARAMS_3")

    var sent: Boolean = false

    val verifyEmailViewModel: VerifyEmailViewModel by ViewModelDelegate(VerifyEmailViewModel::class.java, null)

    /**
     * Lazy builds its value once, so the same object is cast to FragmentWeakClickListener and
     * attached to the resend span every time onSaveState runs.
     */
    private val lazyState: Lazy<*> = LazyUtils.fastLazy(DeferredFactory(this, 27))

    override fun hasLoadingView(): Boolean = true

    override fun hasWrapperLayout(): Boolean = true

    override fun onResume() {
        super.onResume()
        // This is launched on every resume, not just the first, in the fragment's lifecycleScope,
        // so a check still pending is cancelled when the fragment is destroyed.
        AppUtils.launchMainImmediate(lifecycleScope, DelayedEmailCheck(this, null))
    }

    /**
     * Fills in the texts for the current [fromType] and wires the commit button.
     */
    override fun onSaveState(bundle: Bundle?) {
        val type = fromType
        val impl = bindingImpl
        // Only fromType 4 relabels the button, and every other type keeps whatever text the button
        // already has.
        if (type == 4) {
            impl.requireBinding().button.setText(R.string.back)
        }
        setActivityTitle("")
        impl.requireBinding().secondText.setText(
            if (fromType == 2) R.string.verify_your_email else R.string.reset_via_your_email)
        val fragmentColor: Int = CommonUtils.getFragmentColor(this, R.color.color_dorvitec_gray_light)
        val fragmentColor2: Int = CommonUtils.getFragmentColor(this, R.color.color_dorvitec_gray_light_secondary)
        val resId: Int = if (fromType == 2) R.string.verify_email_hint_1 else R.string.verify_email_hint_1_2
        val resId2: Int = if (fromType == 2) R.string.verify_email_hint_1_end1 else R.string.verify_email_hint_1_end2
        val firstText: DorvitecFontText = impl.requireBinding().firstText
        val string: String = getString(R.string.resend_email)
        // Four spans are joined in order. For fromType 2 the text reads verify_email_hint_1 plus
        // the email, then the end1 hint, then hint_2 in the secondary gray, then the resend label,
        // which is the only span that carries the click listener.
        TextViewHelper.setRichText(
            firstText, "verifyEmailInit", listOf(
                SpanBean(getString(resId) + email, fragmentColor),
                SpanBean(getString(resId2), fragmentColor),
                SpanBean(getString(R.string.verify_email_hint_2) + " ", fragmentColor2),
                SpanBean(string, fragmentColor, lazyState.value as FragmentWeakClickListener)
            )
        )
        TextViewHelper.setOnClickAction(impl.requireBinding().button, null, CallbackDispatcher(this, 29))
    }

    override fun initObservers() {
        TextViewHelper.observeWith(
            verifyEmailViewModel.verifyResult,
            viewLifecycleOwner,
            this,
            CompositeCallbackAdapter(this, 7)
        )
    }
}
