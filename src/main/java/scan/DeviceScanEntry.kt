package scan

/**
 * One Wi-Fi network that the device reports from its own scan.
 */
data class DeviceScanEntry(val type: Int, val ssid: String?, val rssi: Int)
