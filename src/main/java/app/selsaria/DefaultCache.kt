package app.selsaria

import java.util.concurrent.ConcurrentHashMap

/**
 * Devices being paired over Bluetooth (not yet in DeviceManager's list), keyed by their Bluetooth
 * address.
 */
object DefaultCache {
    @JvmField
    val devices = ConcurrentHashMap<String, SelsariaDevice>()

    /**
     * Drops the device cached under [address] and, as DeviceManager.removeDevice does for a
     * direct-mode device, closes its link; one that paired (now in direct mode, held by
     * DeviceManager) stays open. A null or unknown address changes nothing.
     */
    @JvmStatic
    fun remove(address: String?) {
        val device = address?.let { devices.remove(it) } ?: return
        if (!device.isDirectMode()) device.close(null)
    }
}
