package app.selsaria

import java.util.concurrent.ConcurrentHashMap

/**
 * Devices being paired over Bluetooth (not yet in DeviceManager's list), keyed by their Bluetooth
 * address.
 */
object DefaultCache {
    @JvmField
    val devices = ConcurrentHashMap<String, SelsariaDevice>()

    /** Drops the device cached under [address]; a null or unknown address changes nothing. */
    @JvmStatic
    fun remove(address: String?) {
        if (address != null) devices.remove(address)
    }
}
