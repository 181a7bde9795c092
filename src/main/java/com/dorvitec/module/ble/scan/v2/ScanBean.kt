/*
 * Holds one BLE scan hit: an optional advertised name, the address, the signal strength and the
 * raw ScanResult.
 */
package com.dorvitec.module.ble.scan.v2

import android.bluetooth.le.ScanResult
import androidx.annotation.Keep

@Keep
data class ScanBean(
    val name: String?,
    val mac: String,
    val rssi: Int,
    val originResult: ScanResult
)
