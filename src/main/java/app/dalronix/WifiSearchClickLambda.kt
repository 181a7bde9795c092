/*
 * Runs one of several search-screen callbacks against the shared fragment state; the case index
 * given at construction chooses which. Case 0 refreshes the network list after checking Bluetooth
 * and the device link. Case 1 opens a help page. Cases 2 and 3 handle the acknowledgement and the
 * result of the list request. Case 4 builds the intent for the password screen. Any other index
 * launches an intent. Case 4 passes its intent to a new instance with index 5, so the launch goes
 * through the default branch.
 */
package app.dalronix

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ble.BleScanManager
import app.core.Resource
import app.core2.AppContext
import launcher.launchMain
import app.media.MediaCodecFactory
import app.support.show
import app.support.trackClickEvent
import bluetooth.pair.ApiDictHelper
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.dorvitec.R
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData
import com.dorvitec.ui.module.pair_device.beans.WifiItemBean
import com.dorvitec.ui.module.pair_device_wt.wifi.BtInputWifiV2Fragment
import com.dorvitec.ui.module.pair_device_wt.wifi.SearchWifiV2Fragment
import log.Logger2
import app.mqtt2.SessionManager2

internal class WifiSearchClickLambda(
    private val fragment: SearchWifiV2Fragment,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // The argument's type depends on the case: a View for 0 and 1, a Boolean for 2, a Resource
        // for 3, a WifiItemBean for 4 and an Intent otherwise. A mismatched argument throws
        // ClassCastException.
        when (caseIndex) {
            0 -> {
                arg as View
                fragment.run {
                    if (!BleScanManager.isBluetoothEnabled()) {
                        showWifiError(AppContext.getFormattedString(R.string.connect_fail))
                        return@run
                    }
                    // When there is no device, the error is shown and retryOpenGatt is called
                    // before returning, so no list is requested.
                    if (selsariaDevice == null) {
                        Logger2.log("makeSureeBtEnableToSearch blufiiDevice is null", "SelsariaDevice_SearchWifiV2")
                        showWifiError(AppContext.getFormattedString(R.string.connect_fail))
                        retryOpenGatt()
                        return@run
                    }

                    // If sending is not yet possible, the tap either logs that an attempt is
                    // already running or starts one. In both cases no list is requested on this
                    // tap.
                    if (selsariaDevice?.isSendEnabled() != true) {
                        if (initialized) {
                            Logger2.log(
                                "makeSureBtEnableToSearch:: 是否在尝试连接中 = $initialized",
                                "SelsariaDevice_SearchWifiV2"
                            )
                        } else {
                            // Setting initialized blocks repeated taps from restarting the
                            // attempt; ProgressStateLambda clears it when loading turns off.
                            initialized = true
                            selsariaDevice?.isSendEnabled(makeSure = true)
                            binding.progressBar.show()
                            // Give up the connection attempt after 10 seconds
                            binding.button.removeCallbacks(pairCallbackRunnable)
                            // Removing the callback before posting keeps a single pending timeout,
                            // even if this branch runs again.
                            binding.button.postDelayed(pairCallbackRunnable, 10000)
                        }
                        return@run
                    }

                    requestWifiList()
                }

                // The refresh click is tracked even after an early return, because return@run
                // leaves only the run block.
                fragment.context?.trackClickEvent("pairing_selectWiFi_refresh_click")
            }

            1 -> {
                val view = arg as View
                val context = fragment.requireContext()
                val curUser = SessionManager2.userSettings
                // Without user settings the event name is null, and openH5Event receives null.
                val wifiEventName = curUser?.let { ApiDictHelper.getBluetoothValue("wifi", it) }
                MediaCodecFactory.openH5Event(
                    60,
                    context,
                    wifiEventName,
                    null
                )

                view.context?.trackClickEvent("pairing_selectWiFi_unable_click")
            }

            2 -> {
                val isGetWifiList = arg as Boolean
                Logger2.log(
                    "getWifiList:: 配网响应获取 = $isGetWifiList，等待设备返回BT:WIFI:List",
                    "SelsariaDevice_SearchWifiV2"
                )
                // Only a refused request ends the search state here; on success the list arrives
                // later through case 3.
                if (!isGetWifiList) {
                    fragment.setSearchState(false)
                }
            }

            3 -> {
                arg as Resource<List<BtWTCmdData.WifiBean>>
                // The search state ends before the data is read. An error or a null result
                // therefore still clears loading and yields a list holding only the manual item.
                fragment.setSearchState(false)

                val wifiList = arg.data ?: emptyList()
                Logger2.log("onWifiList ", "SelsariaDevice_SearchWifiV2")
                if (!fragment.isDetached) {
                    // The list is rebuilt by RefreshWifiListLambda, started through launchMain in
                    // the fragment's lifecycle scope.
                    fragment.lifecycleScope.launchMain(RefreshWifiListLambda(fragment, wifiList))
                }
            }

            4 -> {
                val bean = arg as WifiItemBean
                val isChoose = bean == WifiItemBean.Manual
                // The manual item passes a password length of -1, while a scanned network passes
                // its recorded length.
                val pwLength = if (isChoose) -1 else bean.pwLength
                val wifiName = bean.name
                val context = fragment.requireContext()
                val hasSkipTag3 = fragment.hasSkipTag
                val deviceId = fragment.deviceId
                val sn = fragment.sn
                val deviceModel = fragment.deviceModel
                val haveWarrantyReg = fragment.haveWarrantyReg
                val bleDevice = fragment.bluetoothDevice
                // An instance with index 5 falls to the default branch, so calling it launches the
                // intent through fragmentHolder.
                val intentBlock = WifiSearchClickLambda(fragment, 5)

                Logger2.log(
                    "start wifiName $wifiName deviceId $deviceId sn $sn deviceModel $deviceModel, bleDevice $bleDevice",
                    "SelsariaDevice_BtInputWifiV2"
                )
                val bundle = Bundle()
                bundle.putString("DORVITEC_PARAMS_1", wifiName)
                bundle.putInt("DORVITEC_PARAMS_2", hasSkipTag3)
                bundle.putString("DORVITEC_PARAMS_3", deviceId)
                bundle.putInt("DORVITEC_PARAMS_4", pwLength)
                bundle.putString("sn", sn)
                bundle.putString("deviceModel", deviceModel)
                bundle.putBoolean("haveWarrantyReg", haveWarrantyReg)
                // The Bluetooth device is added only when present; otherwise its key is absent
                // from the bundle.
                if (bleDevice != null) {
                    bundle.putParcelable("DORVITEC_PARAMS_5", bleDevice)
                }
                val intent = Intent(context, FragmentContainerActivity::class.java)
                intent.putExtra("KEY_FRAGMENT_CLS_NAME", BtInputWifiV2Fragment::class.java)
                intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle)
                intentBlock(intent)

                // The other-network click event is recorded only for the manual entry.
                if (isChoose) {
                    AppContext.application.trackClickEvent("pairing_selectWiFi_other_click")
                }
            }

            else -> {
                val intent = arg as Intent
                fragment.fragmentHolder.launch(intent) { }
            }
        }
    }
}
