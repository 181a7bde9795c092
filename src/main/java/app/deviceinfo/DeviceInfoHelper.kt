package app.deviceinfo

/**
 * Reads the sales-region code a device serial carries: the character at index [deviceType] ("B"
 * for the American market, "C", "D" or "E" for the European ones).
 */
class DeviceInfoHelper(private val deviceType: Int) {

    fun getCountryCode(sn: String?): String? = sn?.getOrNull(deviceType)?.toString()
}
