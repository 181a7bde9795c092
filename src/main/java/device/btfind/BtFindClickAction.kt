/*
 * Handles clicks in the device-search screen, with mode choosing the case. Mode 0 takes a tapped
 * DeviceListItem: it stores the matching device model and, unless the item starts on its own,
 * opens the connecting screen and stops the scan. Mode 1 restarts the search. Any other mode opens
 * a help page built from the user's settings. Each mode also sends a click event, except mode 0.
 */
package device.btfind

import android.os.Bundle
import android.view.View
import app.ble.BleScanManager
import app.media.MediaCodecFactory
import app.media2.MediaHelper
import app.mqtt2.DeviceTypes
import app.mqtt2.SessionManager2
import app.support.hide
import app.support.trackClickEvent
import bluetooth.pair.ApiDictHelper
import com.dorvitec.ui.module.pair_device_wt.connect.BtConnectingV2Fragment
import com.dorvitec.ui.module.pair_device_wt.find.BtFindDevicesV2Fragment
import app.devicelist.DeviceListItem
import log.Logger2
import navigation.FragmentContainerLauncher

class BtFindClickAction(
    val fragment: BtFindDevicesV2Fragment,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                value as DeviceListItem
                val model = value.model
                // If several devices share the model, the last match is kept, because forEach does
                // not stop at the first.
                fragment.viewModel.devices?.forEach { device ->
                    if (device.deviceModel == model) {
                        MediaHelper.deviceModel = device
                    }
                }

                // For autoStart items nothing happens beyond setting the device model.
                if (!value.autoStart) {
                    val context = fragment.requireContext()
                    val name = value.displayName
                    val deviceType = value.type
                    val deviceTypeCode = DeviceTypes.getDeviceTypeCode(value.model)!!
                    val scanResult = value.scanResult
                    // Without a scan result the serial becomes an empty string and a null device
                    // is put in the bundle.
                    val sn = scanResult?.sn ?: ""
                    val device = scanResult?.device
                    Logger2.info(
                        "debugWT0x $deviceType $deviceTypeCode " +
                                "start BtConnectingFragment $sn ${device?.address}"
                    )
                    FragmentContainerLauncher.start(context,
                        BtConnectingV2Fragment::class.java,
                        Bundle().apply {
                            putString("DORVITEC_PARAMS_1", name)
                            putString("DORVITEC_PARAMS_2", deviceType)
                            putInt("DORVITEC_PARAMS_5", deviceTypeCode)
                            putString("DORVITEC_PARAMS_3", sn)
                            putParcelable("DORVITEC_PARAMS_4", device)
                        }
                    )

                    // After the connecting screen is launched, the scan stops and the refresh
                    // button is enabled again.
                    BleScanManager.stopScan()
                    fragment.bindingImpl.binding.apply {
                        progressBar.hide()
                        devicesRefreshSearchBtn.isEnabled = true
                    }
                }
            }

            1 -> {
                value as View
                // refresh device list
                fragment.updateDeviceList(emptyList(), false)
                fragment.startScan()
                fragment.context?.trackClickEvent("addDeviceList_searchAgain_click")
            }

            else -> {
                value as View
                MediaCodecFactory.openH5Event(
                    60,
                    fragment.requireContext(),
                    SessionManager2.getUserSettings()?.let {
                        ApiDictHelper.getBluetoothValue(
                            "device",
                            it
                        )
                    }, null
                )
                fragment.context?.trackClickEvent("addDeviceList_unableToFind_click")
            }
        }
    }
}
