/*
 * Dispatches settings-screen actions by the code given at construction. Codes 0–5 react to view
 * clicks by opening screens, pickers or dialogs. Code 6 takes the unit selector's result, 7 the
 * language picker's, 8 the country picker's, and every other code the logout dialog's
 * confirmation. Pickers and the dialog receive a new SettingsClickHandler on the same fragment
 * with the result code, so control flows from a click branch into a result branch. Each branch
 * casts the incoming value to the type it expects, and a mismatch throws ClassCastException.
 */
package app.settings

import account.AccountSettingsFragment
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.core.ComparatorAdapter
import app.core.LanguageUtil
import app.core2.AppContext
import app.core2.DebugFlags
import app.logging.LogConfig
import app.media.MediaCodecFactory
import app.mqtt2.AppSettings
import app.mqtt2.SessionManager2
import app.ui.callbacks.DeferredFactory
import app.ui.callbacks.SwitchingAction
import com.dorvitec.api.bean.ApiUserSettingBean
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkDialogV2
import com.dorvitec.dorvitec.R
import com.dorvitec.ui.module.setting.NotificationsSettingsFragment
import com.dorvitec.ui.module.sign.GuideFragment
import app.debug.DebugLogger
import app.picker.RegionPicker
import kotlinx.coroutines.launch
import livedata.LiveDataUtils
import region.CountryRules
import ui.FragmentUtils

class SettingsClickHandler(private val settingsFragment: SettingsFragment, private val action: Int) :
    (Any) -> Unit {
    override fun invoke(value: Any) {
        when (action) {
            0 -> {
                val account = value as View
                // When not logged in, this click does nothing, unlike code 1, which shows the
                // guide instead.
                if (SessionManager2.isLoggedIn()) {
                    FragmentContainerActivity.startFragmentActivity(
                        settingsFragment.requireContext(),
                        AccountSettingsFragment::class.java
                    )
                }
            }

            1 -> {
                val inistCC = value as View
                if (SessionManager2.isLoggedIn()) {
                    FragmentContainerActivity.startFragmentActivity(
                        settingsFragment.requireContext(),
                        NotificationsSettingsFragment::class.java
                    )
                } else {
                    GuideFragment.start(FragmentUtils.hostActivity(settingsFragment), false)
                }
            }
            2 -> {
                val view = value as View
                val title = settingsFragment.getString(R.string.please_select_country)
                // A null country list becomes an empty list, so the picker still opens.
                val options = CountryRules.getCountryList() ?: emptyList()
                val defaultSelected =
                    CountryRules.getSelectedCountry()
                // The chosen country comes back as a string through code 8.
                RegionPicker.show(settingsFragment, title, options, defaultSelected, true, SettingsClickHandler(settingsFragment, 8))

            }
            3 -> {
                val view = value as View
                val title = settingsFragment.getString(R.string.language)
                // Options are the language display names, sorted by the name itself. The
                // preselected entry is looked up by the current languageCode.
                val options =
                    CountryRules.getLanguages().map { it.value }.sortedWith(ComparatorAdapter({ name: String -> name }, 0))
                val defaultSelected = CountryRules.getLanguages()[LanguageUtil.languageCode] ?: ""
                RegionPicker.show(settingsFragment, title, options, defaultSelected, false, SettingsClickHandler(settingsFragment, 7))


            }
            4 -> {
                val view = value as View
                // The selector is preset to onText when the app uses Fahrenheit, otherwise to
                // offText. Code 6 later compares the returned string against onText.
                val v = if (AppSettings.isFahrenheit()) settingsFragment.onText else settingsFragment.offText
                FragmentUtils.showUnitSelector(settingsFragment, v, SettingsClickHandler(settingsFragment, 6))
            }
            5 -> {
                val inistCC = value as View
                val str = settingsFragment.getString(R.string.generic_logout)
                // The dialog's callback forwards its argument to the else branch through code 9.
                // The !! throws if the dialog passes null.
                MediaCodecFactory.showStronglyBottomDarkDialog(
                    settingsFragment.childFragmentManager,
                    str,
                    settingsFragment.getString(R.string.are_you_sure_you_want_to_log_out),
                    str,
                    null, { SettingsClickHandler(settingsFragment, 9)(it!!) }, 0x30
                )
            }
            6 -> {
                // One choice drives all three unit settings. For example, choosing onText sets
                // Fahrenheit, inches and ounces together.
                val isFahrenheit = (value as String) == settingsFragment.onText
                AppSettings.setTemperatureFahrenheit(isFahrenheit)
                AppSettings.setLengthUnitInch(isFahrenheit)
                AppSettings.setWeightOunces(isFahrenheit)
                val newUserSetting = ApiUserSettingBean()
                // The bean is read back from AppSettings after the setters, so it carries the
                // newly stored units.
                newUserSetting.temperatureUnit = AppSettings.getTemperatureUnit()
                newUserSetting.lengthUnit = AppSettings.getLengthUnitLabel()
                newUserSetting.weightUnit = AppSettings.getWeightUnitLabel()
                // Units are stored locally regardless of login. Only logged-in users also run
                // ModifySettingLambda, in lifecycleScope, which is cancelled when the fragment's
                // lifecycle is destroyed.
                if (SessionManager2.isLoggedIn()) {
                    settingsFragment.lifecycleScope.launch(
                        block = { ModifySettingLambda(newUserSetting).run { invoke() } }
                    )
                }
            }
            7 -> {
                val item = value as String
                // The display name is mapped back to its language key by scanning every entry.
                // Each entry with that name repeats the whole update.
                CountryRules.getLanguages().forEach {
                    if (it.value == item) {
                        val key = it.key
                        val block = DeferredFactory(settingsFragment, 19)
                        // Store the chosen language, then rebuild the localized context
                        val context = AppContext.application
                        LanguageUtil.currentLanguage = key
                        if (context != null) {
                            val sharedPreferences = context.getSharedPreferences("Language", 0)
                            if (sharedPreferences != null) {
                                val editor = sharedPreferences.edit()
                                editor.putString("curLanguage", key)
                                // commit writes synchronously, so the preference is stored before
                                // the localized context is rebuilt.
                                editor.commit()
                            }
                        }
                        val msg = "darkModeeObj onLocaleChanged $key"
                        if (DebugFlags.debugEnabled || DebugFlags.verboseEnabled) {
                            DebugLogger.log("$msg (${Thread.currentThread()})")
                        }
                        LogConfig.isDebugEnabled()
                        // The context is rebuilt after currentLanguage has been set, and only then
                        // does DeferredFactory run for the fragment.
                        FragmentUtils.localizedContext = LanguageUtil.createLocalizedContext(AppContext.application)
                        block.invoke()
                    }
                }
            }
            8 -> {
                val item = value as String
                // The chosen country name is passed to CountryRules together with a
                // SwitchingAction that holds the fragment and the same name.
                CountryRules.selectCountry(item, SwitchingAction(7, settingsFragment, item))
            }
            else -> {
                val view = value as StronglyBottomDarkDialogV2
                // The view model is obtained through the fragment's delegate, using the first
                // entry of propertyDelegates as the property.
                val viewModel = settingsFragment.settingViewModelDelegate.getValue(
                    settingsFragment,
                    SettingsFragment.propertyDelegates[0]
                ) as SettingViewModel
                val liveData = viewModel.logoutResult.value as MutableLiveData<*>
                // While the logout LiveData is loading, further confirmations launch nothing, so
                // at most one request runs at a time.
                if (!LiveDataUtils.isLoading(liveData)) {
                    // viewModelScope keeps the request running until the view model is cleared,
                    // even after the dialog closes.
                    viewModel.viewModelScope.launch(
                        block = LogoutRequestLambda(liveData, null, viewModel)
                    )
                }
            }

        }
    }

}
