package app.probe

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord

/**
 * One device seen by the LE scan, decoded from its manufacturer data by
 * [app.ble.BleScanResultCallback]: byte 0 holds the primary flag and the order, then the name
 * (20 bytes on a primary, 7 otherwise), byte 21 the type code, bytes 22-24 the state bits.
 */
class BleScanResult(
    val device: BluetoothDevice?,
    /** Byte 21 of the frame: the device type code. */
    val signature: Int,
    val rssi: Int,
    val scanRecord: ScanRecord?,
    val name: String?,
    /** The serial a primary device advertises; null on a secondary one. */
    val bleName: String?,
    val address: String?,
    /** Bits 0-6 of byte 0: the connect mode the device advertises. */
    val deviceOrder: Int,
    val baseStat: ProbeBaseStat,
    val baseState: ProbeStates,
) {
    val mac: String? get() = address

    val sn: String? get() = bleName

    val deviceSn: String? get() = bleName

    val deviceId: String? get() = bleName

    val type: Int get() = signature

    val deviceType: Int get() = signature

    /** The protocol version the device advertises (as [status]), checked against the versions a screen supports. */
    val code: Int get() = deviceOrder

    val connectMode: Int? get() = deviceOrder

    val status: Int get() = deviceOrder

    val probe: ProbeBaseStat get() = baseStat

    val state: ProbeBaseStat get() = baseStat

    val errors: ProbeStates get() = baseState

    /** The raw advertisement. */
    val origData: ByteArray? get() = scanRecord?.bytes

    override fun toString(): String =
        "BleScanResult(mac=$address, name=$name, sn=$bleName, type=$signature, rssi=$rssi, mode=$deviceOrder, $baseStat, $baseState)"
}
