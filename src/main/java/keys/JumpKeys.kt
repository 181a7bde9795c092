package keys

/** Keys that tell repeated jumps apart, so a second tap on the same target is filtered. */
object JumpKeys {
    /** The key of a jump to one device's page. */
    @JvmStatic
    fun deviceKey(deviceModel: String, deviceId: String?): String = "DEVICE_${deviceModel}_$deviceId"
}
