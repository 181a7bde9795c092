/*
 * Holds a device's name, model and serial; modelValid is computed once at construction.
 */
package app.mqtt2

data class DeviceNameAndModel(
    val deviceName: String?,
    val deviceModel: String?,
    val deviceSn: String?
) {
    val modelValid = DeviceTypes.isWt10OrWt11(deviceModel)
}
