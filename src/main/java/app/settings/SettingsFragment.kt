/*
 * Builds the account settings list as a recycler page whose rows are rebuilt in a coroutine on
 * each resume. Each row's click goes to a SettingsClickHandler or UiEventHandler, given this
 * fragment and an action number. updateItemValue refreshes row hints in place, and observeData
 * calls it whenever the view model's setting data or any of three AppSettings LiveData sources
 * emit. While a session is logged in, a logout button is added once to the nested layout; when
 * there is no session, the button is hidden and the page navigates away.
 */
package app.settings

import account.SettingsListAdapter
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cache.CacheCleaner
import app.core.LanguageUtil
import app.core2.DebugFlags
import region.CountryRules
import app.mqtt2.SessionManager2
import app.navigation.ActivityNavigator
import app.support.CommonUtils
import app.support.TextViewHelper
import app.support.getStringRes
import app.support.hide
import app.support.observeLiveData
import app.support.setOnClickAction
import app.support.show
import app.ui.adapter.RecyclerPageAdapter
import app.ui.holder.PageItemBean
import app.ui.list.RecyclerDecorations
import app.ui.list.RecyclerPageFragment
import delegates.ViewModelDelegate
import com.dorvitec.dorvitec.R
import com.dorvitec.module.base.databinding.PrimaryGrayButtonDarkViewBinding
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton
import com.dorvitec.module.nested.layout.NestedRecyclerViewLayout
import kotlinx.coroutines.launch
import java.io.File
import kotlin.reflect.KProperty1

class SettingsFragment : RecyclerPageFragment() {

    /**
     * Kept as a field so updateItemValue can find and refresh rows after createAdapter has handed
     * it to the base page.
     */
    val adapter = SettingsListAdapter()
    override fun createAdapter(): RecyclerPageAdapter<*, *>? {
        return adapter
    }

    val settingViewModelDelegate = ViewModelDelegate(SettingViewModel::class.java, null)
    val settingViewModel by settingViewModelDelegate

    companion object {
        /** This page's delegated properties, as the handlers read them through their delegates. */
        val propertyDelegates: Array<KProperty1<SettingsFragment, *>> = arrayOf(SettingsFragment::settingViewModel)
    }

    override fun setupRecyclerView(rcv: RecyclerView) {
        RecyclerDecorations.addDivider(rcv, CommonUtils.dpToPxInt(1), Color.parseColor("#1D1D1F"))
        // Removing the item animator keeps notifyItemChanged from running a change animation when
        // a hint is updated in place.
        rcv.setItemAnimator(null)
        // The 12dp top padding, with clipToPadding off, lets rows scroll under the padding instead
        // of being cut off at it.
        var t = CommonUtils.dpToPxInt(12)
        rcv.setPadding(rcv.paddingLeft, t, rcv.paddingRight, rcv.paddingBottom)
        rcv.clipChildren = false
        rcv.clipToPadding = false
    }

    val onText = getStringRes(R.string.user_on)
    val offText = getStringRes(R.string.user_off)

    val themeLabel = getStringRes(R.string.theme_setting)

    /**
     * Rows come out in a fixed order: feedback, privacy, language, time zone, the themeLabel row
     * and clear cache. So the themeLabel row sits at adapter index 4 when these are the only
     * items.
     */
    private suspend fun createItems(): List<PageItemBean> {
        val list = mutableListOf<PageItemBean>()
        // The integer passed to each SettingsClickHandler selects its action; 0 to 5 are each used once
        // on this page, including the logout button.
        list.add(
            PageItemBean(
                getString(R.string.feedback),
                hint = null,
                onClick = SettingsClickHandler(this, 0)
            )
        )
        list.add(
            PageItemBean(
                getString(R.string.privacy),
                hint = null,
                onClick = SettingsClickHandler(this, 1)
            )
        )
        list.add(
            PageItemBean(
                getString(R.string.language_setting),
                hint = CountryRules.currentLanguageName(),
                onClick = SettingsClickHandler(this, 2)
            )
        )
        // Time zone names are looked up by the current language code; a code with no entry gives
        // an empty hint rather than null.
        list.add(
            PageItemBean(
                getString(R.string.time_zone),
                hint = CountryRules.timeZoneNames().get(LanguageUtil.getLanguageCode()) ?: "",
                onClick = SettingsClickHandler(this, 3)
            )
        )
        // This row's hint is on or off depending on AppSettings.isFahrenheit(), the same test the
        // update lambda in observeData repeats.
        list.add(
            PageItemBean(
                themeLabel,
                hint = if (app.mqtt2.AppSettings.isFahrenheit()) onText else offText,
                onClick = SettingsClickHandler(this, 4)
            )
        )
        // Cache size is read each time the list is built, so it is recomputed on every resume.
        list.add(
            PageItemBean(
                getString(R.string.clear_cache),
                hint = CacheCleaner.getCacheSize(),
                onClick = { app.tasks.UiEventHandler(this, 11).invoke(it) }
            )
        )
        return list
    }

    /**
     * Scans rows in order, updates only the first PageItemBean whose name equals name, then
     * returns; if no row matches, nothing changes. Example: updateItemValue(themeLabel, onText)
     * hits index 4, sets its hint and notifies just that index.
     */
    fun updateItemValue(name: String, hint: String) {
        adapter.items.forEachIndexed { index, itemBean ->
            if (itemBean is PageItemBean) {
                if (itemBean.name == name) {
                    itemBean.hint = hint
                    adapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    override fun hasLoadingView(): Boolean {
        return true
    }

    /**
     * Ensures the footer is inflated and added to the layout only once across many resumes;
     * footerButton keeps it for later show and hide.
     */
    private var buttonAdded = false
    private var footerButton: DorvitecFontButton? = null

    override fun onResume() {
        super.onResume()
        // The rows are set when this coroutine runs, after the login check below has already run;
        // the debug flag is refreshed first from whether a fixed file on external storage exists.
        lifecycleScope.launch {
            DebugFlags.alwaysDebug = File("/sdcard/dorvitec_always_debug.txt").exists()
            adapter.setItems(createItems())
        }
        if (SessionManager2.isLoggedIn()) {
            if (!buttonAdded) {
                buttonAdded = true
                val footerButton = PrimaryGrayButtonDarkViewBinding.inflate(layoutInflater).root.apply {
                    setText(R.string.logout)
                    setTextColor(TextViewHelper.getFragmentColor(this@SettingsFragment, R.color.logout_color))
                }
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; constraints set to 0
                // point at the parent, pinning the button to the bottom with 40dp below it and
                // 24dp on each side.
                val layoutParams = ConstraintLayout.LayoutParams(-1, -2)
                layoutParams.bottomToBottom = 0
                layoutParams.startToStart = 0
                layoutParams.endToEnd = 0
                layoutParams.bottomMargin = CommonUtils.dpToPxInt(40)
                layoutParams.setMarginStart(CommonUtils.dpToPxInt(24))
                layoutParams.setMarginEnd(CommonUtils.dpToPxInt(24))
                footerButton.setHeight(CommonUtils.dpToPxInt(50))
                (layoutLazy.value as NestedRecyclerViewLayout).addView(footerButton, layoutParams)
                footerButton.setOnClickAction(null, SettingsClickHandler(this, 5))
                this.footerButton = footerButton
            }
            footerButton?.show()
        } else {
            // Without a session, an already added button is hidden and the page leaves for another
            // activity; footerButton is still null if it was never added.
            footerButton?.hide()
            ActivityNavigator.navigate(requireActivity(), null)
        }
    }

    override fun onSaveState(savedInstanceState: Bundle?) {
        super.onSaveState(savedInstanceState)
        activity?.setTitle(R.string.account_setting)
    }

    override fun observeData() {
        // Each setting emission picks on or off text for the row named by the view model's
        // themeLabel.
        observeLiveData(settingViewModel.settingLiveData, viewLifecycleOwner, this) {
            updateItemValue(settingViewModel.themeLabel, if (it) onText else offText)
        }
        // Ignores the emitted value and rereads isFahrenheit, so any of the three sources below
        // refreshes the themeLabel row in the same way.
        val update = { it: Any? ->
            updateItemValue(
                themeLabel,
                if (app.mqtt2.AppSettings.isFahrenheit()) onText else offText
            )
        }
        // Follow the view lifecycle when there is one, otherwise observe forever
        val temperatureData: LiveData<*> = app.mqtt2.AppSettings.getTemperatureLiveData()
        val temperatureOwner: LifecycleOwner? = viewLifecycleOwner
        val temperatureObserver = Observer<Any?> { update(it) }
        if (temperatureOwner == null) {
            temperatureData.observeForever(temperatureObserver)
        } else {
            temperatureData.observe(temperatureOwner, temperatureObserver)
        }
        val changeData: LiveData<*> = app.mqtt2.AppSettings.changeLiveData
        val changeOwner: LifecycleOwner? = viewLifecycleOwner
        val changeObserver = Observer<Any?> { update(it) }
        if (changeOwner == null) {
            changeData.observeForever(changeObserver)
        } else {
            changeData.observe(changeOwner, changeObserver)
        }
        val updateData: LiveData<*> = app.mqtt2.AppSettings.updateLiveData
        val updateOwner: LifecycleOwner? = viewLifecycleOwner
        val updateObserver = Observer<Any?> { update(it) }
        if (updateOwner == null) {
            updateData.observeForever(updateObserver)
            return
        }
        updateData.observe(updateOwner, updateObserver)
    }
}
