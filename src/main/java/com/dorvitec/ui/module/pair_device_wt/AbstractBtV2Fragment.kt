/*
 * Base for Bluetooth pairing pages that share one pairing process through BtProcessManager. In
 * onSaveState each page adds its class name to BtProcessManager.fragmentSet, and in onDestroyView
 * it removes that name. When the set becomes empty, the process is torn down. The first page to
 * enter marks the process connected and registers the connection manager in CallbackRegistry.
 * onResume points the process callback at the current page.
 */
package com.dorvitec.ui.module.pair_device_wt

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import app.bt.process.BtBackPressHandler
import app.bt.process.BtProcessManager
import app.bt.process.CallbackRegistry
import app.bt.process.ConnectState
import log.Logger2
import app.analytics.events.ParamEvent
import menu.NotificationMenuController
import app.ui.dispatch.CallbackDispatcher
import com.dorvitec.dorvitec.R
import app.support.CommonUtils
import app.ui.menu.MenuItemHandler
import app.util.AndroidUtils
import app.util.LazyUtils
import com.dorvitec.module.base.library.BaseBindingFragment
import java.lang.ref.WeakReference

abstract class AbstractBtV2Fragment<Binding : ViewBinding> : BaseBindingFragment<Binding>(),
    MenuItemHandler {

    /**
     * Built only when mode is 1, in onViewCreated, before the base view setup runs.
     */
    val helperLazy = LazyUtils.createLazy {
        NotificationMenuController(
            this,
            R.menu.menu_bt_detail_photo,
            CallbackDispatcher(this, 16)
        )
    }

    override fun onMenuItemSelected(menuItem: MenuItem) {
        CommonUtils.finishActivity(this)
        CommonUtils.report(
            ParamEvent(
                "pairing_selectWiFi_result",
                hashMapOf("wifi_status" to "unpaired")
            )
        )
    }

    override fun hasWrapperLayout(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        Logger2.log("level fragment $this", "dorvitec_app_bt_mgr")
        val level = javaClass.name
        val fragmentSet = BtProcessManager.fragmentSet
        // Entries are keyed by class name, so the teardown below runs once no page class is left
        // in the set.
        fragmentSet.remove(level)
        if (fragmentSet.size == 0) {
            Logger2.log("levelFragment $level should level bt process...", "dorvitec_app_bt_mgr")
            BtProcessManager.connected = false
            val localCallback = BtProcessManager.callback
            if (localCallback != null) {
                // The process callback is taken out of the registry first. Then the connection
                // state is reset to NotConnect, the registry is cleared and the callback is
                // nulled.
                CallbackRegistry.callbacks.remove(localCallback)
            }
            Logger2.log("disconnect", "dorvitec_app_bt_mgr")
            AndroidUtils.getConnectionManager().connectState = ConnectState.NotConnect
            CallbackRegistry.clear()
            BtProcessManager.callback = null
            return
        }
        Logger2.log("levelFragment $level have others.", "dorvitec_app_bt_mgr")
    }

    override fun onResume() {
        super.onResume()

        // BtProcessManager.callback must be set before any subclass resumes. The weak reference
        // lets the callback reach this page without keeping it alive.
        val callback = BtProcessManager.callback!!
        callback.expectedFragment = WeakReference<Fragment>(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (mode == 1) {
            val helper = helperLazy.value
            helper.refresh()
        }
        super.onViewCreated(view, savedInstanceState)
    }
    override fun onSaveState(savedInstanceState: Bundle?) {
        val level = javaClass.name
        Logger2.log("enterFragment $level", "dorvitec_app_bt_mgr")
        val fragmentSet = BtProcessManager.fragmentSet
        fragmentSet.add(level)

        val callback = AndroidUtils.getConnectionManager()
        // Only a page that enters while the process is not connected registers the connection
        // manager, and only if the manager is not already in the list.
        if (!BtProcessManager.connected) {
            BtProcessManager.connected = true
            val callbacks = CallbackRegistry.callbacks
            if (!callbacks.contains(callback)) {
                callbacks.add(callback)
            }
        }

        setActivityTitle("")
    }


    abstract val mode: Int

    override fun createBackCallback(): OnBackPressedCallback? {
        return BtBackPressHandler(
            true,
            0
        )
    }
}
