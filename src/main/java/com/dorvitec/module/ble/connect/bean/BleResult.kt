/*
 * Results of a Bluetooth LE connection or of a command sent over it. Every case carries the device
 * address, and each may carry the CmdData it concerns, which is null by default. Suc adds the
 * BluetoothGatt, and Error adds an errorCode from its companion.
 */
package com.dorvitec.module.ble.connect.bean

import android.bluetooth.BluetoothGatt
import androidx.annotation.Keep

/**
 * The outcome of a Bluetooth LE connection attempt or of one command sent over it.
 */
sealed class BleResult {
    @Keep
    data class Connecting(val address: String, val cmdData: CmdData? = null) : BleResult() {
        override fun toString(): String = "Connecting(address=$address, cmdData=$cmdData)"
    }

    @Keep
    data class Error(val address: String, val errorCode: Int, val cmdData: CmdData? = null) : BleResult() {
        /**
         * The local codes are negative, from -1 to -12. The two positive codes below are kept
         * apart from them, and every value here is distinct.
         */
        companion object {
            const val BLE_NO_OPEN = -1
            const val DEVICE_NO_FOUND = -2
            const val NO_PERMISSION = -3
            const val SDK_REQUEST_VERSION_23 = -4
            const val DEVICE_SERVICE_NOT_MATCH = -5
            const val DEVICE_WRITE_CHAR_NOT_MATCH = -6
            const val DEVICE_NOTIFY_CHAR_NOT_MATCH = -7
            const val WRITE_MSG_EMPTY = -8
            const val MTU_FAIL = -9
            const val MSG_PROCESS_ERROR = -10
            const val CMD_DATA_EMPTY = -11
            const val BLE_CONNECTING = -12

            const val BLE_GATT_ERROR = 0x101

            const val BLE_STATUS_HIC_ERROR = 0x85
        }

        override fun toString(): String = "Error(address=$address, errorCode=$errorCode, cmdData=$cmdData)"
    }

    @Keep
    data class Fail(val address: String, val cmdData: CmdData? = null) : BleResult() {
        override fun toString(): String = "Fail(address=$address, cmdData=$cmdData)"
    }

    /**
     * gatt is nullable, so a success may come without a connection object.
     */
    @Keep
    data class Suc(val address: String, val gatt: BluetoothGatt?, val cmdData: CmdData? = null) : BleResult() {
        override fun toString(): String = "Suc(address=$address, gatt=$gatt, cmdData=$cmdData)"
    }

    @Keep
    data class Timeout(val address: String, val cmdData: CmdData? = null) : BleResult() {
        override fun toString(): String = "Timeout(address=$address, cmdData=$cmdData)"
    }
}
