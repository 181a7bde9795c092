package app.selsaria

import app.mqtt2.DeviceTypes
import app.probe.BleScanResult
import log.Logger2

/**
 * First check of a periodic-scan result: a known WT type with a serial or a MAC. Results that
 * fail are logged; ScanResultFilter applies the full rules after it.
 */
class DeviceScanFilter {
    fun check(result: BleScanResult): Boolean {
        val ok = DeviceTypes.getSupportedTypes().contains(result.type) &&
            !(result.deviceSn.isNullOrEmpty() && result.mac.isNullOrEmpty())
        if (!ok) Logger2.log("scan filter: skip ${result.mac} type ${result.type}", "SelsariaDevice_sControl")
        return ok
    }
}
