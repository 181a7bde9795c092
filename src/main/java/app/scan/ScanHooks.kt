package app.scan

import app.ble.BleScanManager

/**
 * Hooks run around the start of a manual scan.
 */
object ScanHooks {

    /** Tells every registered scan consumer that a new scan begins. */
    @JvmStatic
    fun onStartScan() {
        for (callback in BleScanManager.scanCallbacks) {
            callback.onScanStart()
        }
    }
}
