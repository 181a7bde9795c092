/*
 * Turns a batch of filtered BLE scan results into SelsariaDevice instances registered with
 * SelsariaDeviceManager, pairing each with the stored server record whose serial matches, if any.
 * Additions are spaced two seconds apart. After the batch, it either starts another round for
 * results queued in the meantime or clears the manager's isAdding flag.
 */
package app.selsaria

import app.probe.BleScanResult
import app.data.MqttDeviceListHolder
import app.json.JsonUtils
import app.log.DeviceLog
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean
import kotlinx.coroutines.delay

/**
 * Devices are added one at a time, skipping results with no MAC or a MAC already in
 * SelsariaDeviceManager.devices.
 */
class ScanDeviceAdder(private val list: ArrayList<BleScanResult>) {
    suspend fun run() {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val result = iterator.next()
            val mac = result.mac
            if (mac == null) continue
            if (SelsariaDeviceManager.devicesByMac[mac] != null) continue
            var device: MqttDeviceInfoBean? = null
            // The stored device list JSON is parsed again for each result that has a serial; with
            // no match, device stays null and the SelsariaDevice is built without server info.
            result.deviceSn?.let { deviceSn ->
                val listData =
                    JsonUtils.fromJson<List<MqttDeviceInfoBean>>(MqttDeviceListHolder.getDeviceListJson())
                if (listData != null) {
                    for (it in listData) {
                        if (it.deviceSn == deviceSn) {
                            device = it
                            break
                        }
                    }
                }
            }
            // The !! throws if result.device is null; ScanResultFilter drops such results before
            // queuing them.
            val blfiDevice = SelsariaDevice(result.device!!, result.type, device)
            DeviceLog.info(
                "scanResultCallback:: add device ${blfiDevice.logTag}",
                "SelsariaDevice_sControl"
            )
            SelsariaDeviceManager.addDevice(blfiDevice)
            delay(2000)
        }
        if (SelsariaDeviceManager.pendingScanResults.size > 0) {
            SelsariaDeviceManager.processPendingResults(true)
        } else {
            SelsariaDeviceManager.isAdding = false
        }
    }
}
