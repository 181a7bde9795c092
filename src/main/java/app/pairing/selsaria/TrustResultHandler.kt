/*
 * Acts on the trust step's outcome in three branches, with confirmed taking precedence over
 * resultCode. A confirmation moves progress to 50, warns through the view model when offline,
 * starts the bind job, dismisses the dialog and tracks the OK click. Result code 10 shows the
 * trust sheet again if allowed and not already visible, restarts the BLE timeout and records
 * lastMessage. Any other code, or null, is passed to onTimeout, and the device is removed from the
 * manager and cleared from the fragment.
 */
package app.pairing.selsaria

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import api.AppApi
import app.core.NetworkMonitor
import app.core2.AppContext
import app.core2.DebugFlags
import app.support.CommonUtils
import app.selsaria.SelsariaDeviceManager
import androidx.core.os.bundleOf
import com.dorvitec.dorvitec.R
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiError
import com.dorvitec.ui.module.pair_device_wt.connect.BtConnectingV2Fragment
import com.dorvitec.ui.module.pair_device_wt.connect.TrustDialog
import common.ScreenUtils
import launcher.launchDefault
import app.support.dpToPx
import app.support.trackClickEvent
import livedata.LiveDataUtils
import log.Logger2
import app.media2.MediaHelper
import ui.dialog2.DorvitecBottomSheetFragment
import java.lang.ref.WeakReference

/**
 * 处理 Trust 弹窗结果：
 *  - confirmed=true：进度切到 50%，启动缓存任务并关闭弹窗
 *  - resultCode=10：弹窗未显示时重新弹出 Trust 弹窗，并重新启动超时
 *  - 其他 resultCode 或 null：按连接失败处理（onTimeout），并移除当前设备
 */
internal class TrustResultHandler(
    private val confirmed: Boolean,
    private val fragment: BtConnectingV2Fragment,
    private val resultCode: Int?,
    private val serialNumber: String?,
) {

    fun execute() {
        with(fragment) {
            if (confirmed) {
                animateProgress(50)

                val vm = fragment.viewModel
                val sn = fragment.sn

                // The offline check only posts a message; the bind job below is started anyway.
                if (NetworkMonitor.networkAvailable.not()) AppContext.getFormattedString(R.string.electro_unavailable).let {
                    LiveDataUtils.postMessage(vm.liveData, it)
                }
                // The job is stored on the view model and runs in its scope: the bind code is made
                // and the device bound with it (the bind's states go to errorLiveData()). A failure
                // to make the bind code goes there as the bind's error, and is printed only when a
                // debug or log flag is set.
                vm.job = vm.viewModelScope.launchDefault {
                    try {
                        val cache = AppApi.createBindCode(sn)
                        // The bind code is stored before binding; a null cache or bind code means
                        // no bind is attempted.
                        cache?.updateToDB()
                        cache?.bindCode?.let { vm.bindDevice(it) }
                    } catch (th: Throwable) {
                        if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
                            th.printStackTrace()
                        }
                        // The error code is the API code parsed to Int for a DorvitecApiError;
                        // other throwables, or a non-numeric code, give null.
                        LiveDataUtils.setError(vm.errorLiveData(), th.message, (th as? DorvitecApiError)?.apiCode?.toIntOrNull())
                    }
                }
                connectState?.dismissAllowingStateLoss()
                lastMessage = null

                context?.trackClickEvent("pairing_confirmPopUp_ok_click")
            } else if (resultCode == 10) {
                // When canShowDialog is false no sheet is shown, but the timeout is still
                // restarted below.
                if (canShowDialog) {
                    // The check is != true, so a null connectState also lets a new sheet be shown.
                    if (connectState?.isVisible != true) {
                        val deviceModel = MediaHelper.deviceModel?.deviceModel
                        val hostActivity = requireActivity()
                        val screenSize = ScreenUtils.getScreenSize(hostActivity)
                        val navigationBarSize = ScreenUtils.getNavigationBarSize(hostActivity)
                        // 弹窗最大高度：屏幕高度减去导航栏高度和 48dp
                        val maxHeight = screenSize.second - (navigationBarSize?.first ?: 0) - dpToPx(48)
                        val params = bundleOf("deviceModel" to deviceModel, "delayTimeSec" to 28)
                        // Style 1 is used once AppContext is initialized, 0 before that.
                        val style = if (AppContext.initialized) 1 else 0
                        val sheet = DorvitecBottomSheetFragment(false)
                        val sheetArgs = Bundle()
                        sheetArgs.putSerializable("DORVITEC_PARAMS_1", TrustDialog::class.java)
                        sheetArgs.putInt("DORVITEC_PARAMS_2", style)
                        sheetArgs.putBundle("DORVITEC_PARAMS_3", params)
                        sheetArgs.putInt("DORVITEC_PARAMS_4", maxHeight)
                        // The sheet cannot be cancelled by the user.
                        sheetArgs.putBoolean("canCancel", false)
                        sheet.arguments = sheetArgs
                        sheet.show(childFragmentManager, "FragmentBottomSheetDialogV2")
                        // A WeakReference does not keep the sheet from being garbage collected
                        // after it closes.
                        DorvitecBottomSheetFragment.instanceRef = WeakReference(sheet)
                        // Kept so the visibility check above and later dismissals can reach this
                        // sheet.
                        connectState = sheet
                    }
                }
                // The old timeout job is cancelled before a new one starts, so two timeouts do not
                // run at once.
                bleManager.job?.cancel()
                bleManager.job = null
                bleManager.startTimeout()
                // For code 10 and serial "X1" this gives "10-X1"; a null serial gives "10-null".
                lastMessage = "$resultCode-$serialNumber"
            } else {
                Logger2.log("Pair 3 是否连接 onApplyTrust = $resultCode", logTag)
                lastMessage = null
                onTimeout(serialNumber, resultCode)
                // The device is removed by its Bluetooth address, which is null when there is no
                // device.
                SelsariaDeviceManager.removeDevice(bluetoothDevice?.address)
                selsariaDevice = null
            }
        }
    }
}
