package app.ble

import app.probe.BleScanResult

/**
 * Receives the results of the shared scan while it is registered in [BleScanManager.scanCallbacks].
 */
abstract class BaseScanCallback {

    abstract fun onScanStart()

    abstract fun onScanResult(list: List<BleScanResult>)

    abstract fun onScanStop()
}
