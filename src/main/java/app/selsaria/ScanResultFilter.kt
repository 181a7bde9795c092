/*
 * A scan callback that queues only the BLE results worth adding. A result must have a supported
 * type, connect mode 3, a device name, at least one of serial, deviceId or MAC, and a
 * BluetoothDevice, and it must not be pairing, lack a user ID or be connected to a phone. Its
 * serial must also be bound in SelsariaDeviceManager.mqttDeviceList. Results that pass are added
 * to the manager's pending list, and the manager is then asked to process it.
 */
package app.selsaria

import app.ble.BaseScanCallback
import app.probe.BleScanResult
import app.mqtt2.DeviceTypes

class ScanResultFilter : BaseScanCallback() {
    override fun onScanStart() {
    }

    override fun onScanResult(list: List<BleScanResult>) {
        val filtered = ArrayList<BleScanResult>()
        list.iterator().forEach { result ->
            SelsariaDeviceManager.deviceFilter.value.check(result)
            val deviceSn: String? = result.deviceSn
            val devName = result.scanRecord?.deviceName
            if (DeviceTypes.getSupportedTypes().contains(result.type)) {
                // connectMode is the receiver inside this block; a null connectMode skips the
                // result.
                result.connectMode?.run {
                    if (this > 0
                        && (!deviceSn.isNullOrEmpty() || !result.deviceId.isNullOrEmpty() || !result.mac.isNullOrEmpty())
                        && !devName.isNullOrEmpty() && intArrayOf(3).contains(this)
                    ) {
                        val state = result.state
                        // Each state test needs a non-null state, so a null state does not reject
                        // the result by itself; a null device always does.
                        if (state != null && state.isPairing || state != null && !state.hasUserId ||
                            state != null && state.isConnectToPhone || result.device == null
                        ) {
                            return@forEach
                        }
                        // A result whose serial is not bound in this list is dropped without a
                        // log.
                        for (it in SelsariaDeviceManager.mqttDeviceList) {
                            if (it.deviceSn == result.deviceSn && it.bindStatus == "bind") {
                                filtered.add(result)
                                break
                            }
                        }
                    }
                }
            }
        }
        // The pending list belongs to SelsariaDeviceManager, so additions are made under its lock.
        synchronized(SelsariaDeviceManager) {
            SelsariaDeviceManager.pendingScanResults.addAll(filtered)
        }
        SelsariaDeviceManager.processPendingResults(false)
    }

    override fun onScanStop() {
    }
}
