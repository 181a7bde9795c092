/*
 * Runs one Bluetooth pairing attempt and shows its progress and result. onPreShow reads the device
 * from the arguments, sets the progress to 20, starts the ConnectingTimer and registers a
 * SelsariaDevice in DefaultCache whose events go to pairCallback. A configuration success moves
 * the progress to 80. Failures and timeouts build a result code, and postLog then uploads the log
 * and shows the result page. onDestroy removes the cached device and cancels the lifecycle scope.
 * Observers and clicks hand their events to BtConnectingClickHandler kinds.
 */
package com.dorvitec.ui.module.pair_device_wt.connect

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.activity.OnBackPressedCallback
import app.selsaria.SelsariaDevice
import app.selsaria.DefaultCache
import app.bt.cmd.BtCommandParser
import app.core2.AppContext
import app.h5.ObserverAdapter
import livedata.LiveDataUtils
import log.Logger2
import app.media2.MediaHelper
import app.mqtt2.DeviceTypes
import app.pairing.selsaria.BtConnectingClickHandler
import app.pairing.selsaria.ConnectingLabelSupplier
import app.pairing.selsaria.FragmentBackPressCallback
import app.pairing.selsaria.PairBaseExt
import app.pairing.selsaria.PairingResultHandler
import app.pairing.selsaria.SecurityResultHandler
import app.dispatch.MultiHolder
import app.support.CommonUtils
import app.support.TextViewHelper
import app.ui.callbacks.PairingListener
import app.util.AndroidUtils
import launcher.CoroutineLauncher
import app.util.LazyUtils
import delegates.ViewModelDelegate
import bluetooth.pair.ConnectingTimer
import com.dorvitec.api.bean.ApiLogPrintBean
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentBtPairingV2Binding
import com.dorvitec.ui.module.devices.DevicesH5SubFragment
import com.dorvitec.ui.module.pair_device_wt.AbstractBtV2Fragment
import com.dorvitec.ui.module.pair_device_wt.find.BtFindDevicesV2Fragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import ui.dialog2.DorvitecBottomSheetFragment

@SuppressLint("SetTextI18n")
class BtConnectingV2Fragment : AbstractBtV2Fragment<FragmentBtPairingV2Binding>(),
    PairingListener {

    var isConnecting = false
    /**
     * Written in onPause and onResume. It is volatile so that writes made on the main thread are
     * visible to other threads.
     */
    @Volatile
    var isPageResumed = false
    var hasStarted = false
    var startPercentage = 0
    /**
     * The last target passed to animateProgress. It is set at once, before the animation ends, and
     * both onTimeout and the back-click event read it.
     */
    var currentPercentage = 0
    val animationDuration = 1000L
    var autoStart = true
    @Volatile
    var hasTimedOut = false
    var lastMessage: String? = null
    var connectJob: Job? = null
    var bluetoothDevice: BluetoothDevice? = null
    @Volatile
    var pairingFinished = false
    var connectState: DorvitecBottomSheetFragment? = null


    /**
     * Read from the fragment arguments under the given key, with the given default when the key is
     * absent.
     */
    private val name: String by LazyUtils.argument("", "DORVITEC_PARAMS_1")
    private val deviceType: String by LazyUtils.argument("", "DORVITEC_PARAMS_2")
    val sn: String by LazyUtils.argument("", "DORVITEC_PARAMS_3")
    var pendingDeviceName: String? = null
    var pendingDeviceType: String? = null
    private val deviceModel: Int by LazyUtils.argument(0, "DORVITEC_PARAMS_5")
    val viewModel: BtConnectingV2ViewModel by ViewModelDelegate(BtConnectingV2ViewModel::class.java, null)


    /**
     * When the timer runs out, it calls BtConnectingClickHandler kind 9. The timer is started in
     * onPreShow, and only when a device argument is present.
     */
    val bleManager = ConnectingTimer(this).apply {
        timeoutCallback = BtConnectingClickHandler(this@BtConnectingV2Fragment, 9)
    }

    val successText = TextViewHelper.getStringRes(R.string.measure_units_us)
    val failText = TextViewHelper.getStringRes(R.string.measure_units_metric)

    val pairCallback = MultiHolder(this, 25)

    val stateLazy = LazyUtils.createLazy(ConnectingLabelSupplier(this, 0))

    val deviceLazy = LazyUtils.createLazy(ConnectingLabelSupplier(this, 1))

    var selsariaDevice: SelsariaDevice? = null

    /**
     * Kotlin lazy: the supplier runs once, and animateProgress treats the result as a
     * ValueAnimator.
     */
    val progressAnimator = lazy(ConnectingLabelSupplier(this, 2))

    val logTag: String = "BtConnectingV2Fragment"

    /**
     * Mode 0, so the base class never builds its menu controller for this page.
     */
    override val mode: Int = 0

    override fun onMenuItemSelected(menuItem: MenuItem) {
        AndroidUtils.finishActivities(
            BtFindDevicesV2Fragment::class.java,
            DevicesH5SubFragment::class.java
        )
        // The base then finishes this activity and reports the unpaired event.
        super.onMenuItemSelected(menuItem)
    }

    fun animateProgress(targetPercent: Int) {

        currentPercentage = targetPercent

        // A running animation is cancelled first, so two animations never drive the progress at
        // once. For example, startPercentage 20 with target 80 animates from 0.2 to 0.8 over one
        // second.
        val animator = progressAnimator.value as ValueAnimator
        if (animator.isRunning) {
            animator.cancel()
        }

        animator.setFloatValues(startPercentage / 100f, targetPercent / 100f)
        animator.duration = animationDuration

        animator.start()
    }

    fun onTimeout(message: String?, subCode: Int?) {
        //连接超时处理
        Logger2.log("time out curPercentage = $currentPercentage", logTag)

        // A timeout that fires after the fragment is detached does nothing, not even cancelling
        // the job.
        if (context == null) {
            return
        }
        // At exactly 50 percent the timeout is logged as a Wi-Fi failure (A3006) with no detail
        // message. Any other percentage gets A3005 plus the percentage and the sub-code.
        if (currentPercentage == 50) {
            val apiLogPrintBean = AppContext.getFormattedString(R.string.pairing_fail_for_wifi)
            val resultCode = "A3006"
            postLog(
                ApiLogPrintBean(
                    resultCode,
                    null,
                    apiLogPrintBean,
                    sn
                ),
                resultCode,
                apiLogPrintBean,
                false
            )


        } else {
            val apiLogPrintBean = AppContext.getFormattedString(R.string.cmd_timeout_fail)
            // For example, 20 percent with subCode 3 gives "A3005-203", and 20 percent with no
            // subCode gives "A3005-20".
            val resultCode = "A3005-" + currentPercentage + (subCode?.let {
                "$it"
            } ?: "")
            postLog(
                ApiLogPrintBean(
                    resultCode,
                    message,
                    apiLogPrintBean,
                    sn
                ),
                resultCode, apiLogPrintBean,
                false
            )
        }

        // Both branches above post a failed result first. The view model's job is then cancelled
        // only if it is still active.
        viewModel.run {
            job?.run {
                if (isActive) {
                    cancel()
                }
            }
        }
    }

    /** The link's security result: see SecurityResultHandler (trust is applied for next). */
    suspend fun handleSecurityResult(success: Boolean) = SecurityResultHandler(this, success).execute()

    /**
     * The device's answer to the pairing configuration: success moves the progress on, a failure
     * ends the pairing with the device's code and reason.
     */
    fun handleConfigureResult(success: Boolean, code: Int?, reason: String?) {
        if (success) {
            animateProgress(80)
            return
        }
        val message = getString(R.string.pair_config_failed)
        // For example, code 7 gives "A3008-7", and a null code leaves "A3008".
        val resultCode = "A3008" + (code?.let { "-$it" } ?: "")
        postLog(ApiLogPrintBean(resultCode, reason, message, sn), resultCode, message, false)
    }

    /** The clicks of the result page (see PairingResultHandler), each handed to its BtConnectingClickHandler kind. */
    /** A dialog may be shown: the fragment is added and its state not yet saved. */
    val canShowDialog: Boolean get() = isAdded && !isStateSaved

    /**
     * Kinds 1, 2 and 6 get no view. The other kinds pass requireView(), which throws when the view
     * is gone, so they must be called while the view exists.
     */
    fun onPairSuccessClick1() = BtConnectingClickHandler(this, 1)(null)

    fun onVideoClick() = BtConnectingClickHandler(this, 2)(null)

    fun onRetryPairClick() = BtConnectingClickHandler(this, 3)(requireView())

    fun onPairSuccessClick2() = BtConnectingClickHandler(this, 4)(requireView())

    fun onPairSuccessClick3() = BtConnectingClickHandler(this, 5)(requireView())

    fun onNeedHelpClick() = BtConnectingClickHandler(this, 6)(null)

    fun postLog(
        apiLogPrintBean: ApiLogPrintBean?,
        resultCode: String?,
        logLabel: String?,
        success: Boolean
    ) {
        // The label shown is "message (code)" when a code is given, and the message alone
        // otherwise.
        val s = if (resultCode != null) {
            "$logLabel ($resultCode)"
        } else {
            logLabel
        }

        // Launched in lifecycleScope, so both the upload and the result page are dropped if the
        // fragment is destroyed first. The upload runs before the result is shown.
        CoroutineLauncher.launchMainImmediate(lifecycleScope) {
            apiLogPrintBean?.let { PairBaseExt.uploadPairingApiLog(it) }
            PairingResultHandler.showResult(this@BtConnectingV2Fragment, s, success)
        }
    }

    override fun onPreShow() {

        val binding = binding as FragmentBtPairingV2Binding
        AndroidUtils.loadImageWithColor(
            binding.deviceImage,
            MediaHelper.deviceModel?.deviceModelLogo,
            R.color.placeholder_bg_color
        )

        binding.firstLabel.text = name
        binding.firstValue.text = name
        val args = arguments
        // Without a device argument, no progress is shown, no timeout starts and no SelsariaDevice is
        // created.
        val device = args?.getParcelable<BluetoothDevice>("DORVITEC_PARAMS_4")
        bluetoothDevice = device

        Logger2.log("enter: init data ble Device = ${device}", logTag)

        val currentDevice = bluetoothDevice
        if (currentDevice != null) {
            animateProgress(20)

            // The timeout starts before the SelsariaDevice is built.
            bleManager.startTimeout()

            val type = deviceType
            val model = deviceModel
            val address = currentDevice.address
            // This lookup runs before the new device is stored, so it logs any device cached
            // earlier for the same address.
            Logger2.log(
                "debugWT0x tempDevice = ${address?.let { DefaultCache.devices[it] }} deviceType $type deviceModel $model",
                "SelsariaDevice_PairHelper"
            )
            val deviceInfoBean = MqttDeviceInfoBean()
            deviceInfoBean.deviceType = type
            deviceInfoBean.deviceId = ""
            deviceInfoBean.deviceSn = sn
            deviceInfoBean.deviceModel = DeviceTypes.getModelName(model)
            val pairDevice = SelsariaDevice(currentDevice, model, deviceInfoBean, "pair")
            pairDevice.listener = pairCallback
            Logger2.log("create " + pairDevice.logTag, "SelsariaDevice_PairHelper")
            // Cached under the Bluetooth address. onDestroy removes the entry using that same
            // address.
            DefaultCache.devices[currentDevice.address] = pairDevice
            selsariaDevice = pairDevice

            Logger2.log("BtConnectV2Fragment selsariaDevice $pairDevice")
        }

    }

    override fun onDestroy() {
        DefaultCache.remove(bluetoothDevice?.address)
        selsariaDevice = null
        // Cancelling the scope stops any pending postLog coroutine before the base teardown runs.
        lifecycleScope.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving before pairing has finished records a back click with the progress reached, for
        // example pairing_percentage 50.
        if (!pairingFinished) {
            //非完成状态下退出页面
            CommonUtils.trackClickEvent(
                AppContext.getApplication(),
                "pairing_back_click",
                "pairing_percentage" to currentPercentage
            )
        }

    }

    override fun onPause() {
        // The flag is cleared before super.onPause and set after super.onResume, so it is true
        // only between those two calls.
        isPageResumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isPageResumed = true
    }

    override fun initObservers() {
        // Both observers are tied to the view lifecycle, so neither delivers after the view is
        // destroyed. Errors go to click handler kind 0, and device data from BtCommandParser goes
        // to kind 8.
        LiveDataUtils.observe(
            viewModel.errorLiveData(),
            viewLifecycleOwner,
            BtConnectingClickHandler(this, 0)
        )
        val deviceLiveData = BtCommandParser.deviceLazy.value
        deviceLiveData.observe(
            viewLifecycleOwner,
            ObserverAdapter(BtConnectingClickHandler(this, 8))
        )
    }

    override fun createBackCallback(): OnBackPressedCallback {
        return FragmentBackPressCallback(this, 0)
    }

    companion object {
        /** The companion itself, as the pairing click handlers reach it. */
        val defaultConfig: Companion get() = this
    }

}
