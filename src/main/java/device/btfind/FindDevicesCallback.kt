/*
 * Forwards scan callbacks to the fragment: a timeout sends a null list with the flag true, results
 * send the list with the flag false, and a stop re-enables the refresh button.
 */
package device.btfind

import app.ble.AutoScanLifecycleObserver
import com.dorvitec.ui.module.pair_device_wt.find.BtFindDevicesV2Fragment
import app.probe.BleScanResult

class FindDevicesCallback(
    val fragment: BtFindDevicesV2Fragment
) : AutoScanLifecycleObserver(){

    override fun onScanTimeout() {
        // has no data
        fragment.updateDeviceList(null, true)
    }

    override fun onScanResults(result: List<BleScanResult>) {
        fragment.updateDeviceList(result, false)
    }

    override fun onScanStop() {
        fragment.bindingImpl.binding.devicesRefreshSearchBtn.isEnabled = true
    }

}
