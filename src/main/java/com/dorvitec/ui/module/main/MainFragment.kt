/*
 * Hosts the main screen: a pager of three tab pages that cannot be swiped and is linked to a
 * bottom navigation bar, plus a devices container and a progress bar. onPreShow wires the MQTT
 * listeners once per process. onSaveState builds the tabs, starts the update check, session
 * observers and startup works. initObserver registers the user-info observer and the Bluetooth and
 * locale receivers. Flags in the companion object stop repeated registration across instances, and
 * getCurrentPager needs pageItems to be filled by onSaveState first.
 */
package com.dorvitec.ui.module.main

import android.content.IntentFilter
import android.os.Bundle

import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope

import app.core.ActivityTracker
import base.MainPagerAdapter
import app.selsaria.SelsariaDeviceManager
import app.ble.BleScanManager
import app.ui.dispatch.CallbackDispatcher
import app.core2.AppContext
import app.core2.DebugFlags
import launcher.CoroutineLauncher
import app.dispatch.ActionReceiver
import app.dispatch.StatusCallbackWrapper
import factory.FragmentFactories
import app.h5.CmdForwarder
import app.h5.ServiceSupplier
import app.h5.HomeFragment2
import app.h5.MqttMessageCache
import androidx.core.view.ViewCompat
import app.util.LazyUtils
import livedata.SharedLiveData
import log.Logger2
import app.mqtt.MqttConnectionManager
import app.ui.widget.BottomNavAdapter
import navigate.PageSelectCallback
import app.push.FirebaseMessageHandler
import app.mqtt2.RefreshRegistry
import app.mqtt2.SessionManager2
import app.delegate.MultiTypeDelegate
import state.ResultStates
import app.tasks.MainFragmentAction
import tasks.MainFragmentBlock
import tasks.MainFragmentRunnable
import app.tasks.MainPage
import app.tasks.Work
import app.update.AppUpdateFragment
import ui.FragmentUtils

import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.android.usertracker.IScreenInList
import com.dorvitec.module.android.widget.BaseProgressBar
import com.dorvitec.module.ble.scan.BleSwitchReceiver
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentMainBinding
import com.dorvitec.ui.module.devices.DevicesH5RealFragment
import com.dorvitec.ui.module.home.HomeFragment
import com.dorvitec.ui.module.mine.MineFragment

import java.util.concurrent.CopyOnWriteArraySet

import kotlinx.coroutines.launch

class MainFragment : MainBindingFragment<FragmentMainBinding>(), IScreenInList {

    /**
     * The order sets each tab's index: 0 is HomeFragment2, 1 is HomeFragment and 2 is
     * MineFragment. onSaveState clears the list and fills it again.
     */
    val pageItems = ArrayList<MainPage>()

    val startupTasks by LazyUtils.createLazy(MainFragmentBlock(this, 0))

    @JvmField
    var firstLoad = true

    private var registeredLocaleReceiver: ActionReceiver? = null

    override fun onPreShow() {
        // Posting puts the runnable on the pager's message queue, so it runs later, not inside
        // onPreShow.
        bindingImpl.binding.viewPage.post(MainFragmentRunnable(this, 0))
        // MQTT listeners are registered only once per process
        if (!MqttMessageCache.initialized) {
            MqttMessageCache.initialized = true
            SharedLiveData.liveData.observeForever(MqttMessageCache.dataObserver)
            val statusCallback = MqttMessageCache.statusCallback
            // The contains checks stop the same callback object from being added twice to the
            // shared callback lists.
            if (!MqttConnectionManager.statusCallbacks.contains(statusCallback)) {
                MqttConnectionManager.statusCallbacks.add(statusCallback)
            }
            MqttConnectionManager.connectionState.observeForever(MqttMessageCache.connectionObserver)
            val forwarder = CmdForwarder()
            if (!MqttConnectionManager.messageCallbacks.contains(forwarder)) {
                MqttConnectionManager.messageCallbacks.add(forwarder)
            }
        }
    }

    override fun isBackEnabled(): Boolean = false
    override fun isOverlayEnabled(): Boolean = false

    override fun getCurrentPager(): Any {
        // A negative current item falls back to page 0, so a currentItem of -1 returns
        // HomeFragment2's class.
        val index = if (bindingImpl.binding.viewPage.currentItem >= 0) bindingImpl.binding.viewPage.currentItem else 0
        return pageItems[index].fgClass
    }

    override fun hasLoadingView(): Boolean = false

    override fun onDestroyView() {
        // The static references are cleared only while they still point at this instance's views,
        // so a newer MainFragment's views stay published.
        if (devicesH5Container === bindingImpl.binding.fragmentContainer) devicesH5Container = null
        if (progressBar === bindingImpl.binding.progressBar) progressBar = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Unregisters the locale receiver added in initObserver, so the application context keeps
        // no reference to this fragment.
        registeredLocaleReceiver?.let { AppContext.application().unregisterReceiver(it) }
        registeredLocaleReceiver = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val activity = ActivityTracker.activities.lastOrNull() as? FragmentContainerActivity
        // The page index and tag are recorded only when the top tracked activity hosts
        // MainFragment.
        if (activity?.getFragmentClass() == MainFragment::class.java) {
            savedPageIndex = bindingImpl.binding.viewPage.currentItem
            lastFragmentTag = toString()
        }
    }

    override fun onSaveState(bundle: Bundle?) {
        pageItems.clear()
        pageItems.add(MainPage(R.drawable.nav_h5_icon, R.drawable.nav_h5_icon_selected, HomeFragment2::class.java))
        pageItems.add(MainPage(R.drawable.nav_2_icon, R.drawable.nav_2_icon_selected, HomeFragment::class.java))
        pageItems.add(MainPage(R.drawable.nav_3_icon, R.drawable.nav_3_icon_selected, MineFragment::class.java))
        val viewPage = bindingImpl.binding.viewPage
        val pagerAdapter = MainPagerAdapter(childFragmentManager, lifecycle, pageItems, FragmentFactories(6))
        // An adapter that is already attached is kept, and the new one is dropped.
        if (viewPage.adapter == null) {
            viewPage.adapter = pagerAdapter
        }
        bindingImpl.binding.viewPage.registerOnPageChangeCallback(PageSelectCallback(this, 3))
        // Swiping is turned off, so pages change only through the bottom navigation.
        bindingImpl.binding.viewPage.isUserInputEnabled = false
        val bottomNavigation = bindingImpl.binding.bottomNavigation
        val pager = bindingImpl.binding.viewPage
        // link the bottom navigation with the pager
        bottomNavigation.viewPager = pager
        pager.registerOnPageChangeCallback(PageSelectCallback(bottomNavigation, 0))
        (bottomNavigation.adapter as? BottomNavAdapter)?.selectIndex(pager.currentItem)
        bindingImpl.binding.bottomNavigation.setBottomNavigateAdapter<MainPage>(MainNavigateAdapter(pageItems))
        // lastFragmentTag is null on first start, so the runnable is queued. It is skipped only
        // when this same instance recorded its tag in onSaveInstanceState.
        if (lastFragmentTag != toString()) {
            FragmentUtils.postDelayed(0L, MainFragmentRunnable(this, 1))
        }
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView, StatusCallbackWrapper(this, 13))
        // Failures in this block are printed and then skipped, so the rest of the setup still
        // runs.
        try {
            val resultState = RefreshRegistry.resultState
            val dataWrap = resultState.value
            // True when the state holds no value or its data is null. The state is then updated,
            // so the MQTT and device observers are registered only on the first pass.
            val noInit = dataWrap?.data == null
            Logger2.log("initUi MainFragment 是否未初始化过 = $noInit")
            if (noInit) {
                ResultStates.update(resultState, true)
                MqttConnectionManager.registerObservers()
                SelsariaDeviceManager.registerObservers()
            }
        } catch (e: Throwable) {
            if (DebugFlags.debugEnabled || DebugFlags.verboseEnabled) e.printStackTrace()
            e.printStackTrace()
        }
        // The static flag lets the update check run once per process. An AppUpdateFragment that is
        // already attached is asked to check again instead of adding a second one.
        if (!deviceFragmentAdded) {
            deviceFragmentAdded = true
            val existing = childFragmentManager.findFragmentByTag(AppUpdateFragment.TAG) as? AppUpdateFragment
            if (existing != null) {
                existing.requestUpdateCheck(null)
            } else {
                val transaction = childFragmentManager.beginTransaction()
                val updateFragment = AppUpdateFragment()
                val arguments = Bundle()
                arguments.putString("deviceId", null)
                arguments.putString("logoPic", null)
                arguments.putString("noUpdateToast", null)
                updateFragment.arguments = arguments
                // Container id 0 adds the fragment with no view container, so it has no place in
                // the layout.
                transaction.add(0, updateFragment, AppUpdateFragment::class.java.name)
                transaction.commit()
            }
        }
        val host = FragmentUtils.hostActivity(this)
        FirebaseMessageHandler.firebaseObserver.onCreate(host)
        // Publishes these views through the companion object for other code. onDestroyView clears
        // them when this instance's view goes away.
        devicesH5Container = bindingImpl.binding.fragmentContainer
        progressBar = bindingImpl.binding.progressBar
        // The typed declaration expects the container to hold a DevicesH5RealFragment.
        val devicesFragment: DevicesH5RealFragment = bindingImpl.binding.fragmentContainer.getFragment()
        Logger2.log("devicesH5Fragment $devicesFragment")
        val delegate = MultiTypeDelegate(this)
        // the startup works are built once and shared by later instances
        if (MultiTypeDelegate.works == null) {
            // A CopyOnWriteArraySet lets the main-thread and default-thread dispatchers below
            // iterate it at the same time without a concurrent-modification error.
            val newWorks = CopyOnWriteArraySet<Work>()
            newWorks.add(Work("observeDictCheckPrivacy", 1500L, true, false, MainFragmentAction(delegate, 1)))
            newWorks.add(Work("playReview", 1500L, true, true, MainFragmentAction(delegate, 0)))
            newWorks.add(Work("createNotificationChannels", 1200L, false, true, ServiceSupplier(delegate, 5)))
            MultiTypeDelegate.works = newWorks
        }
        val works = MultiTypeDelegate.works!!
        // The main-thread dispatch runs in lifecycleScope and stops when the fragment is
        // destroyed. The default-thread dispatch runs in the application scope and can outlive it.
        lifecycleScope.launch { delegate.handleDispatchMainThread(works) }
        CoroutineLauncher.launchDefault(AppContext.scope) { delegate.handleDispatchDefaultThread(works) }
    }

    override fun initObserver() {
        observeData(SessionManager2.getUserInfoLiveData(), CallbackDispatcher(this, 4))
        if (!BleScanManager.isBluetoothEnabled()) {
            // With Bluetooth off at startup, the device manager state is reset.
            SelsariaDeviceManager.reset()
        }
        val bleSwitchReceiver = BleSwitchReceiver()
        // The Bluetooth state receiver is registered once per process. The receiver created above
        // is used only when the flag is still false.
        if (!BleSwitchReceiver.bleActive) {
            BleSwitchReceiver.bleActive = true
            FragmentUtils.registerReceiver(
                AppContext.application(),
                bleSwitchReceiver,
                IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
            )
        }
        val localeReceiver = ActionReceiver()
        localeReceiver.payload = MainFragmentBlock(this, 1)
        // Any receiver from an earlier call is unregistered first, so calling this method again
        // leaves only one locale receiver.
        registeredLocaleReceiver?.let { AppContext.application().unregisterReceiver(it) }
        registeredLocaleReceiver = localeReceiver
        FragmentUtils.registerReceiver(
            AppContext.application(),
            localeReceiver,
            IntentFilter("android.intent.action.LOCALE_CHANGED")
        )
    }

    companion object {
        @JvmField
        var lastFragmentTag: String? = null
        @JvmField
        var savedPageIndex: Int = -1
        @JvmField
        var tabCount: Int = 0
        @JvmField
        var statusBarHeight: Int = 0
        @JvmField
        var navigationBarHeight: Int = 0
        @JvmField
        var deviceFragmentAdded = false

        @JvmField
        var devicesH5Container: FragmentContainerView? = null
        @JvmField
        var progressBar: BaseProgressBar? = null
    }
}
