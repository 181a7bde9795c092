/*
 * Ends a pairing attempt once: it stops the BLE timeout job, marks the fragment finished, wires
 * the result page's buttons and switches the layout to its success or failure state. On success it
 * sends the pending device name and the device's trust info to the server, then hands the
 * fragment's Selsaria device to the device manager in direct mode. On failure it shows the reason
 * and, given a log bean, uploads it in the app scope. Either way it ends with a pairing_result
 * tracking event; showResult builds a handler with no log bean and runs it at once.
 */
package app.pairing.selsaria

import androidx.lifecycle.viewModelScope
import api.AppApi
import app.core2.AppContext
import app.core2.DebugFlags
import app.mqtt2.AppSettings
import app.selsaria.SelsariaDeviceManager
import com.dorvitec.api.bean.ApiLogPrintBean
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentBtPairingV2Binding
import com.dorvitec.ui.module.pair_device_wt.connect.BtConnectingV2Fragment
import launcher.launchDefault
import app.support.hide
import app.support.setOnClickAction
import app.support.show
import app.support.trackClickEvent
import log.Logger2

/**
 * 配对结束：取消超时任务，切换配对 UI 到成功/失败态，并上报配对结果埋点。
 *
 * - success=true：同步 Trust 信息，把当前设备移入设备控制，展示成功态
 * - success=false：展示 [failReason]，有 [logBean] 时上报日志
 */
internal class PairingResultHandler(
    internal val fragment: BtConnectingV2Fragment,
    private val success: Boolean,
    private val failReason: String?,
    private val logBean: ApiLogPrintBean?,
) {

    private val binding: FragmentBtPairingV2Binding
        get() = fragment.bindingImpl.binding() as FragmentBtPairingV2Binding

    fun execute() {
        // The timeout job is cancelled before the guards below, so even a call that returns early
        // still stops it.
        fragment.bleManager.job?.cancel()
        fragment.bleManager.job = null
        // With no context the method returns before pairingFinished is set, so a later call can
        // still show the result.
        val ctx = fragment.context ?: return
        // A second call after the flag is set just below stops here, so the page is switched and
        // the event tracked only once.
        if (fragment.pairingFinished) return
        // Closes the connect dialog even when the fragment's state is already saved, where a plain
        // dismiss could throw.
        fragment.connectState?.dismissAllowingStateLoss()
        fragment.pairingFinished = true
        Logger2.log("turn To Over " + success + " " + failReason, fragment.logTag)
        fragment.hasTimedOut = success

        // 按钮点击
        binding.deviceNameHost.setOnClickAction(1000L) {
            fragment.onPairSuccessClick1()
        }
        binding.tempUnitHost.setOnClickAction(null) {
            fragment.onVideoClick()
        }
        binding.bottomSuccessDone.setOnClickAction(null) {
            fragment.onRetryPairClick()
        }
        binding.bottomFailExit.setOnClickAction(null) {
            fragment.onPairSuccessClick2()
        }
        binding.bottomFailRetry.setOnClickAction(null) {
            fragment.onPairSuccessClick3()
        }
        binding.bottomUnableConnectText.setOnClickAction(null) {
            fragment.onNeedHelpClick()
        }

        binding.secondAvatar.show()
        binding.progressIndicator.hide()
        if (success) {
            val role2 = fragment.pendingDeviceName
            // Looks the device up by MAC; the result is null when there is no Bluetooth device or
            // no entry for its address.
            val deviceInstance2 = fragment.bluetoothDevice?.address?.let { SelsariaDeviceManager.devicesByMac[it] }
            val trustInfo = deviceInstance2?.trustInfo
            // Both the name and the trust info are needed; if either is missing nothing is sent to
            // the server.
            if (trustInfo != null && role2 != null) {
                val viewModel = fragment.viewModel
                // Runs in the view model's scope, so the request is cancelled with it; a failure
                // is swallowed and printed only when a debug or log flag is set.
                viewModel.viewModelScope.launchDefault {
                    try {
                        AppApi.modifyDevice(role2, trustInfo)
                    } catch (t: Throwable) {
                        if (DebugFlags.isDebug || DebugFlags.isLogEnabled) t.printStackTrace()
                    }
                }
            }
            // Without a selsariaDevice the device manager is left unchanged.
            fragment.selsariaDevice?.let { device ->
                Logger2.log("removeAndAddToDeviceControl " + device.logTag, "SelsariaDevicePairHelper")
                // Ownership moves from SelsariaDeviceManager to SelsariaDeviceManager, so the device is
                // removed from the map first.
                SelsariaDeviceManager.devicesByMac.remove(device.address)
                // 先解绑监听，再以直连模式加入设备控制
                device.listener = null
                device.mode = "direct"
                SelsariaDeviceManager.addDevice(device)
            }

            binding.secondAvatar.setImageResource(R.drawable.pair_success)
            binding.title.setText(R.string.connect_succ_tip)
            binding.icon.show()
            binding.bottomSuccessDone.show()
            binding.group.hide()
            binding.thirdValue.setText(R.string.add_more_device)
            binding.icon.show()
            binding.firstCard.show()
            binding.firstLabel.hide()
            binding.thirdLabel.setText(if (AppSettings.isFahrenheit()) fragment.successText else fragment.failText)

            // Reading helperLazy.value creates the helper first if it has not been created yet.
            fragment.helperLazy.value.refresh()

        } else {
            binding.secondAvatar.setImageResource(R.drawable.pair_fail)
            // A null reason leaves the title empty.
            binding.title.text = failReason ?: ""
            binding.icon.hide()
            binding.bottomSuccessDone.hide()
            binding.group.show()
            binding.thirdValue.setText(R.string.retry)
            binding.icon.hide()
            binding.firstCard.hide()
            binding.firstLabel.show()

            logBean?.let { bean ->
                AppContext.appScope.launchDefault {
                    try {
                        AppApi.printLog(bean, "debug", "paired")
                    } catch (t: Throwable) {
                        if (DebugFlags.isDebug || DebugFlags.isLogEnabled) t.printStackTrace()
                    }
                }
            }
        }

        binding.progressIndicator.hide()
        // fail_reason is sent only for a failure with a non-empty reason; for example
        // success=false with reason "" tracks just is_success=false.
        if (!failReason.isNullOrEmpty() && !success) {
            ctx.trackClickEvent(PAIRING_RESULT, "is_success" to false, "fail_reason" to failReason)
        } else {
            ctx.trackClickEvent(PAIRING_RESULT, "is_success" to success)
        }
    }

    /**
     * showResult passes a null log bean, so a failure shown through it uploads no log.
     */
    companion object {
        /** Shows the pairing result page: success, or the failure with its reason. */
        fun showResult(fragment: BtConnectingV2Fragment, reason: String?, success: Boolean) =
            PairingResultHandler(fragment, success, reason, null).execute()

        /** 配对结果事件名 */
        const val PAIRING_RESULT = "pairing_result"
    }
}
