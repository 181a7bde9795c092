/*
 * Holds the service, write, notify and notify-descriptor UUIDs that one BLE connection uses.
 */
package com.dorvitec.module.ble.connect.bean

import androidx.annotation.Keep
import java.util.UUID

@Keep
data class BleUUID(
    val serviceUUID: UUID,
    val writeUUID: UUID,
    val notifyUUID: UUID,
    val notifyDescriptorUUID: UUID
) {
    companion object {

    }
}
