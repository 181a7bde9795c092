/*
 * Asks a Bluetooth-paired device for the Wi-Fi networks it can see and lists them. onPreShow reads
 * the BluetoothDevice argument, attaches lifecycleHelper as the listener of the shared
 * SelsariaDevice through initSelsaria, and then sends one "BT:WIFI:request" command with
 * requestWifiList. The searching flag, always changed through setSearchState, blocks a second
 * request until the first ends, and each failure path clears it. Results arrive through
 * ChannelRegistry.wifiResult, which initObserver clears before observing. onDestroyView detaches
 * the device listener.
 */
package com.dorvitec.ui.module.pair_device_wt.wifi

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.DebugFlags
import app.util.AndroidUtils
import launcher.CoroutineLauncher
import app.util.LazyUtils.argument
import app.pairing.selsaria.FragmentBackPressCallback
import androidx.activity.OnBackPressedCallback
import app.selsaria.SelsariaDeviceManager
import app.selsaria.SelsariaDevice
import btcmd.ChannelRegistry
import app.bt.cmd.CmdBuilder
import app.bt.cmd.CmdValidator
import callback.CallbackAdapter
import app.codec.CmdEncoder
import com.dorvitec.dorvitec.databinding.FragmentBtSearchWifiBinding
import com.dorvitec.ui.module.bt_direct.SelsariaDevice.BtCmdWrap
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData.WifiRequest
import com.dorvitec.ui.module.pair_device.beans.WifiItemBean
import com.dorvitec.ui.module.pair_device_wt.AbstractBtV2Fragment
import com.dorvitec.ui.module.pair_device_wt.find.BtFindDevicesV2Fragment
import app.debug.DebugLogger
import decoration.LinearSpacingDecoration
import holders.FragmentHolders
import app.list.ItemListAdapter
import livedata.LiveDataUtils
import app.logging.FileLog
import app.h5.ObserverAdapter
import app.dispatch.MultiHolder
import app.dalronix.ProgressStateLambda
import app.dalronix.ReportErrorLambda
import app.dalronix.ShowErrorToastLambda
import app.dalronix.WifiSearchClickLambda
import app.media2.AppUtils
import app.ui.callbacks.TaskDispatchRunnable
import log.Logger2
import app.support.dpToPxInt
import app.support.setOnClickAction

/**
 * WT版本获取WIFI列表页面
 */
class SearchWifiV2Fragment: AbstractBtV2Fragment<FragmentBtSearchWifiBinding>(){

    /**
     * Set only through setSearchState, so the flag and the progress display stay in step.
     */
    var searching: Boolean = false

    var initialized: Boolean = false

    var selsariaDevice: SelsariaDevice? = null
    var bluetoothDevice: BluetoothDevice? = null

    lateinit var rcvAdapter: ItemListAdapter

    var lifecycleHelper: MultiHolder? =
        null

    /**
     * 标记跳过
     */
    val hasSkipTag: Int by argument(0, "DORVITEC_PARAMS_1")

    val deviceId: String by argument("", "DORVITEC_PARAMS_2")

    /**
     * Used as the model code in initSelsaria; deviceModel is the string form passed to the probe
     * page.
     */
    val deviceModelInt: Int by argument(0, "deviceModelInt")

    val sn: String by argument("", "sn")

    val deviceModel: String by argument("", "deviceModel")

    val haveWarrantyReg: Boolean by argument(false, "haveWarrantyReg")

    val fragmentHolder = FragmentHolders.create(this)

    /**
     * The list always starts with the manual-entry item, so it is never empty even before any
     * result arrives.
     */
    val wifiList: ArrayList<WifiItemBean> = arrayListOf(WifiItemBean.Manual)

    val pairCallbackRunnable = TaskDispatchRunnable(this, 25)

    override val mode: Int
        get() = hasSkipTag

    override fun onMenuItemSelected(menuItem: MenuItem) {
        // Closes the device-search screen before opening the device's probe page and letting the
        // base class handle the item.
        AndroidUtils.finishActivities(BtFindDevicesV2Fragment::class.java)
        AppUtils.openProbeUrl(
            requireContext(), deviceModel, sn
        )
        super.onMenuItemSelected(menuItem)
    }

    fun setSearchState(enable: Boolean){
        searching = enable
        // The progress update runs on the main thread, so this can be called from device callbacks
        // on other threads.
        CoroutineLauncher.launchMainImmediate(lifecycleScope, ProgressStateLambda(this, enable))
    }

    fun showWifiError(msg: String) {
        CoroutineLauncher.launchMainImmediate(lifecycleScope, ReportErrorLambda(this, msg))
    }

    /** Builds the device's link again and starts connecting it. */
    fun retryOpenGatt() {
        initSelsaria()
        selsariaDevice?.isSendEnabled(makeSure = true)
    }

    /** Ends a connection attempt; a failed one shows the connect error. */
    fun finishConnect(success: Boolean) {
        setSearchState(false)
        if (!success) {
            CoroutineLauncher.launchMainImmediate(lifecycleScope, ShowErrorToastLambda(this))
        }
    }

    fun initSelsaria(){
        // Reuses the manager's device for this deviceId if one exists, and passes the
        // BluetoothDevice read in onPreShow.
        selsariaDevice = SelsariaDeviceManager.addOrGetSelsariaDevice(deviceId, deviceModelInt, bluetoothDevice)
        selsariaDevice?.let {
            if (lifecycleHelper == null) {
                // Created once and reused, so repeated calls through retryOpenGatt keep the same
                // listener instance.
                lifecycleHelper = MultiHolder(this,26)
            }
            it.listener = lifecycleHelper
        }

        Logger2.log(
            "inittBlufiuDevice $selsariaDevice, ${selsariaDevice?.listener}",
            "SelsariaDevice_SearchWifiV2"
        )
    }

    fun requestWifiList() {

        // Drops the call while an earlier request is still running, so repeated taps send only one
        // command.
        if (searching) {
            Logger2.log("当前正在请求中，不重复请求", "SelsariaDevice_SearchWifiV2")
            return
        }
        setSearchState(true)
        Logger2.log("getWifiiList",
            "SelsariaDevice_SearchWifiV2"
        )

        // Without a device nothing is sent, so the flag is cleared at once to allow a later retry.
        if (selsariaDevice == null) {
            setSearchState(false)
        }
        selsariaDevice?.let { device ->
            val callback = WifiSearchClickLambda(this, 2)
            val mqttDeviceInfo = device.mqttDeviceInfo
            // Without mqttDeviceInfo, no command can be built, so the request is only logged and the search state is cleared.
            if (mqttDeviceInfo == null) {
                if (DebugFlags.isDebug || DebugFlags.isForceLog) {
                    DebugLogger.print("notifyDeviceBindResult2:: mqttDeviceInfo null (${Thread.currentThread()})")
                }
                if (FileLog.isEnabled()) {
                    FileLog.logger.log("notifyDeviceBindResult2:: mqttDeviceInfo null (${Thread.currentThread()})")
                }
                setSearchState(false)
            } else {
                // A fresh random message id ties the device's reply to this command.
                val msgId = CmdBuilder.randomId()
                val data = Logger2.toJson(WifiRequest())
                val json = CmdBuilder.createCmdData(
                    mqttDeviceInfo.deviceId,
                    mqttDeviceInfo.deviceType,
                    msgId,
                    "BT:WIFI:request",
                    data
                ).json
                val bytes = CmdEncoder.encode(json)
                // When encoding fails nothing can be sent, so only the search state is cleared.
                if (bytes != null) {
                    val supported = CmdValidator.isSupportedCmd("BT:WIFI:request")
                    // When postCustomMsg returns false the message was not accepted, so the
                    // completion callback runs right away with false instead of waiting for a
                    // reply.
                    if (!device.postCustomMsg(BtCmdWrap(msgId, json, bytes, supported, 8000L), false, CallbackAdapter(callback, 1))) {
                        callback.invoke(false)
                    }
                } else {
                    setSearchState(false)
                }
            }
        }

    }

    /**
     * 处理返回数据的结果
     * @param data 结果内容
     */
    fun handleWifiResponse(data: String){
        // Ignores results that arrive while the page is not resumed.
        if (!isResumed) {
            return
        }
        CoroutineLauncher.launchMainImmediate(lifecycleScope, ReportErrorLambda(this, data))

    }

    override fun onPreShow() {
        // Read before initSelsaria, which passes bluetoothDevice to the device manager.
        bluetoothDevice = arguments?.getParcelable("DORVITEC_PARAMS_3")
        initSelsaria()
        // Sends the request as soon as the listener is attached, so a reply can reach this page.
        requestWifiList()
    }

    override fun onDestroyView() {
        // Detaches the listener before the base class tears down the view, so the device stops
        // calling into this fragment.
        selsariaDevice?.listener = null
        Logger2.log(
            "onDestroyyView blufiiDevice?.pairrCallback = null",
            "SelsariaDevice_SearchWifiV2"
        )
        super.onDestroyView()

    }

    override fun initObserver() {
        // LiveData hands its last value to a new observer, so clearing it first keeps an earlier
        // screen's result from showing as a reply to this request.
        LiveDataUtils.setValueSafely(
            ChannelRegistry.wifiResult,
            null
        )
        ChannelRegistry.wifiResult.observe(this, ObserverAdapter(WifiSearchClickLambda(this, 3)))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if(hasSkipTag == 1){
            val value = helperLazy.value
            value.start()
        }
    }

    override fun onSaveState(bundle: Bundle?) {
        super.onSaveState(bundle)

        val binding = binding
        // Both click targets and the list adapter share WifiSearchClickLambda, and the integer
        // picks which action runs.
        binding.button.setOnClickAction(null, WifiSearchClickLambda(this, 0))
        binding.unableFindWifi.setOnClickAction(null, WifiSearchClickLambda(this, 1))

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        rcvAdapter = ItemListAdapter(WifiSearchClickLambda(this, 4))
        binding.recyclerView.adapter = rcvAdapter
        // Adds 12 dp spacing between the network rows.
        binding.recyclerView.addItemDecoration(LinearSpacingDecoration(0, 12.dpToPxInt(), 12.dpToPxInt(), 1))
    }

    override fun createBackCallback(): OnBackPressedCallback {
        return FragmentBackPressCallback(this, 3)
    }

    /**
     * Holds helpers that other pairing screens use to open this page and the device page.
     */
    companion object {
        /** Opens the pages around the Wi-Fi search (the pairing screens start it through this). */
        val factory: Companion get() = this

        /** Opens the Wi-Fi search for a device just paired, with the arguments this page reads. */
        fun startSearchWifi(
            context: android.content.Context, hasSkipTag: Int, deviceId: String, sn: String,
            deviceModel: String, bleDevice: BluetoothDevice?, haveWarrantyReg: Boolean,
        ) = AppUtils.openSearchWifiFragment(context, hasSkipTag, deviceId, sn, deviceModel, bleDevice, haveWarrantyReg)

        /** Opens the page of the device with this model and serial. */
        fun openDevice(context: android.content.Context, deviceModel: String, sn: String) =
            app.media2.AppUtils.openProbeUrl(context, deviceModel, sn)
    }
}
