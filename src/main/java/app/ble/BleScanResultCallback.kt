/*
 * Parses each named BLE advertisement into a BleScanResult and keeps one running list of them,
 * passing that list to the block after every accepted result. transformScanResult packs the
 * manufacturer entries into a fixed 26-byte buffer, reads fields at fixed offsets, then adds or
 * replaces the entry under lock. Other code clears scanResults while holding the same lock, so a
 * clear and an update do not interleave.
 */
package app.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import app.probe.BleScanResult
import app.probe.ProbeBaseStat
import app.probe.ProbeStates
import app.probe.ScanValidator

class BleScanResultCallback(
  private val block: (scanResults: ArrayList<BleScanResult>) -> Unit
): ScanCallback() {

  /**
   * Holds at most one entry per bleName, or per address when bleName is null; the block receives
   * this same instance.
   */
  val scanResults: ArrayList<BleScanResult> = ArrayList()

  val lock: Any = Any()

  override fun onScanResult(
    callbackType: Int,
    result: ScanResult?
  ) {
    super.onScanResult(callbackType, result)

    if (result == null) {
      return
    }

    val scanName: String? = result.device.name
    // Devices with no name or a blank name are dropped before any parsing or list update.
    if (scanName == null || scanName.isBlank()) {
      return
    }

    block.invoke(
        transformScanResult(
            rawResult = result
        )
    )
  }

  private fun transformScanResult(
    rawResult: ScanResult
  ): ArrayList<BleScanResult> {
    val bleDevice: BluetoothDevice? = rawResult.device
    val rssi: Int = rawResult.rssi
    val scanRecord: ScanRecord? = rawResult.scanRecord

    // Unfilled bytes stay zero, so a short advertisement decodes fields such as bytes 21 to 24 as
    // zero.
    val combineDataBuffer: ByteArray = ByteArray(26)
    scanRecord?.manufacturerSpecificData?.let { data ->
      // Byte buffer.
      var bufferOffset: Int = 0

      for (index in 0 until data.size()) {
        val manufactureId: Int = data.keyAt(index)
        val manufactureData: ByteArray = data.valueAt(index)

        // stuff the little-endian manufactureId
        if (bufferOffset + 1 < combineDataBuffer.size) {
          // Each entry is written as its id, low byte first, then its data; id 0x1234 writes 0x34,
          // 0x12, and anything past index 25 is dropped.
          combineDataBuffer[bufferOffset] = (manufactureId and 0xFF).toByte()
          combineDataBuffer[bufferOffset + 1] = (manufactureId shr 8 and 0xFF).toByte()
        }

        bufferOffset += 2
        for (i in manufactureData.indices) {
          if (bufferOffset >= combineDataBuffer.size) {
            break
          }

          combineDataBuffer[bufferOffset] = manufactureData[i]
          bufferOffset += 1
        }
      }
    }

    val upAddress: Int = combineDataBuffer[0].toInt()
    // Byte 0 holds a primary flag and an order: byte 0x85 reads as -123, shr 7 gives -1, and 1
    // gives 1, so it is not primary, and -123 and 0x7F gives address 5.
    val isPrimary: Boolean = upAddress shr 7 and 1 == 0
    val address: Int = upAddress and 0x7F

    val name: String?
    val bleName: String?
    val ctrlLower: Int
    val signature: Int

    // Primary records fill only bleName and others only name, each through
    // ScanValidator.readString; both branches take signature from byte 21.
    if (isPrimary) {
      bleName = ScanValidator.readString(20, combineDataBuffer)
      name = null
      ctrlLower = combineDataBuffer[21].toInt()
      signature = ctrlLower
    } else {
      bleName = null
      name = ScanValidator.readString(7, combineDataBuffer)
      ctrlLower = combineDataBuffer[21].toInt()
      signature = ctrlLower
    }

    val deviceAddress: String? = bleDevice?.address
    // Byte 22 bits: 0 low power, 1 connected to a phone, 2 has a user, 3 charging, 4-5 state, 6
    // pairing.
    val stat: Int = combineDataBuffer[22].toInt()
    val probeBaseStat = ProbeBaseStat(
        stat and 0xFF,
        (stat shr 4) and 3,
        (stat shr 3) and 1 == 1,
        stat and 1 == 1,
        (stat shr 2) and 1 == 1,
        (stat shr 1) and 1 == 1,
        (stat shr 6) and 1 == 1
    )
    // Byte 23 holds states 1 and 2 in its low and high nibbles, byte 24 states 3 and 4.
    val probeStates = ProbeStates(
        combineDataBuffer[23].toInt() and 15,
        (combineDataBuffer[23].toInt() shr 4) and 15,
        combineDataBuffer[24].toInt() and 15,
        (combineDataBuffer[24].toInt() shr 4) and 15
    )

    val each = BleScanResult(
        device = bleDevice,
        signature = signature,
        rssi = rssi,
        scanRecord = scanRecord,
        name = name,
        bleName = bleName,
        address = deviceAddress,
        deviceOrder = address,
        baseStat = probeBaseStat,
        baseState = probeStates
    )
    // Update device.
    synchronized(lock) {
      // Entries with a bleName match on bleName, the others on device address; a match is
      // overwritten with the newer result.
      val isExistDevice: Int = scanResults.indexOfFirst { seen ->
        if (each.bleName != null) each.bleName == seen.bleName
        else
          each.address == seen.address
      }
      if (isExistDevice == -1) {
        scanResults.add(each)
      } else {
        // Need update the latest scan results
        scanResults[isExistDevice] = each
      }
    }
    return scanResults
  }
}
