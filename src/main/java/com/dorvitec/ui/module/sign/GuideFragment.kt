package com.dorvitec.ui.module.sign

import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.auth.SignAgreementHandler
import app.auth.AgreementChecker
import app.auth.GuideFragmentAction
import app.auth.GuideFragmentClickHandler
import auth.SignViewModel
import app.ui.callbacks.ObserverDispatcher
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentGuideBinding
import ui.FragmentUtils
import app.core2.AppContext
import app.core2.DebugFlags
import app.util.LazyUtils
import recipe.details.RecipeLifecycleObserver
import app.support.CommonUtils
import app.dispatch.ActionReceiver
import app.dispatch.StatusCallbackWrapper
import livedata.LiveDataUtils
import app.h5.ObserverAdapter
import region.CountryRules
import app.mqtt2.SessionManager2
import app.support.TextViewHelper
import app.tasks2.DispatchRunnable
import app.core.HtmlTextUtils
import app.core.SpanBean
import java.io.File

/**
 * First-run guide screen with register/login entry points, agreement check, privacy links and
 * region selection.
 */
class GuideFragment : BaseBindingFragment<FragmentGuideBinding>() {
    /**
     * Persisted under its key, with false when nothing is stored yet.
     */
    var fromLaunch: Boolean by LazyUtils.persistentValue(false, "DORVITEC_PARAMS_1")

    val registerButton get() = bindingImpl.binding.loginLayout.button
    val disabledRegisterButton get() = bindingImpl.binding.loginLayout.button2

    private var localeReceiver: ActionReceiver? = null

    companion object {
        /** Opens the guide screen; [fromLaunch] tells it the app was just started. */
        fun start(context: android.content.ContextWrapper, fromLaunch: Boolean) = app.navigation.Router.openGuide(context, fromLaunch)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in initData, which uses the application context, so the
        // same context unregisters it.
        localeReceiver?.let {
            AppContext.getApplication().unregisterReceiver(it)
        }
    }

    override fun initData() {
        SessionManager2.getUserSettingStore().observe(this, ObserverAdapter(GuideFragmentClickHandler(this, 0)))
        localeReceiver = ActionReceiver().also {
            it.payload = GuideFragmentAction(this, 0)
            // Registered on the application context, so locale changes are received independently
            // of this view.
            FragmentUtils.registerReceiver(AppContext.getApplication(), it, IntentFilter("android.intent.action.LOCALE_CHANGED"))
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so creating or deleting the file takes effect without
        // restarting.
        DebugFlags.alwaysDebug = File("/sdcard/dorvitec_always_debug.txt").exists()
    }

    override fun onSaveState(savedInstanceState: Bundle?) {
        // One checker backs every register, login, checkbox and link handler below, so they all
        // share its state.
        val checkRef = AgreementChecker(this, GuideFragmentAction(this, 1))

        TextViewHelper.setOnClickAction(registerButton, null, SignAgreementHandler(checkRef, 0))

        TextViewHelper.setOnClickAction(disabledRegisterButton, null, SignAgreementHandler(checkRef, 1))

        TextViewHelper.setOnClickAction(bindingImpl.binding.loginLayout.layoutContainer, null, SignAgreementHandler(checkRef, 2))

        CommonUtils.addLifecycleObserver(this, RecipeLifecycleObserver(checkRef))

        // Four spans form one sentence. Plain words and "and" carry their own spaces so they do
        // not run into the two coloured, clickable links.
        TextViewHelper.setRichText(with(bindingImpl.binding.loginLayout) { subtitle2 }, "signFragmentInitPrivacy", listOf(
            SpanBean(
                text = getString(R.string.sign_fragment_privacy_word_three) + " "
            ), SpanBean(
                text = getString(R.string.common_privacy_terms_of_use),
                textColor = CommonUtils.getFragmentColor(this, R.color.dorvitecThemeColorText),
                textClickListener = checkRef::onClickTermsOfUse),
            SpanBean(
                text = " " + getString(R.string.common_and) + " "
            ), SpanBean(
                text = getString(R.string.common_privacy_policy),
                textColor = CommonUtils.getFragmentColor(this, R.color.dorvitecThemeColorText),
                textClickListener = checkRef::onClickPrivacyPolicy)))

        bindingImpl.binding.loginLayout.title.text =
            HtmlTextUtils.underlineHtml(getString(R.string.sign_fragment_log_hint))

        TextViewHelper.setOnClickAction(bindingImpl.binding.loginLayout.headerImage, null, SignAgreementHandler(checkRef, 3))

        lateinit var signViewModel: SignViewModel
        signViewModel = ViewModelProvider(this)[SignViewModel::class.java]
        // Observation stops with the view lifecycle.
        observeData(signViewModel.state, SignAgreementHandler(checkRef, 4))

        bindingImpl.binding.version.text = CountryRules.getDisplayName()
        val regionLiveData = CountryRules.regionLiveData
        val owner: LifecycleOwner? = viewLifecycleOwner
        val regionObserver = ObserverDispatcher(this, 6)
        if (owner == null) {
            regionLiveData.observeForever(regionObserver)
        } else {
            // Bound to the view lifecycle, so region updates stop when the view is destroyed.
            regionLiveData.observe(owner, regionObserver)
        }

        TextViewHelper.setOnClickAction(bindingImpl.binding.version, null, GuideFragmentClickHandler(this, 1))

        // Deferred with post so it runs on the main thread after the current setup work, not
        // during it.
        bindingImpl.binding.backgroundImage.post(DispatchRunnable(this, 12))

        CommonUtils.handleCutoutAdaptation(requireActivity().window.decorView, StatusCallbackWrapper(this, 28))
    }
}
