package com.dorvitec.module.ble.connect.bean

import ble.BleResult
import android.bluetooth.BluetoothGatt
import androidx.annotation.Keep

@Keep
data class `BleResult$Suc`(val address: String, val gatt: BluetoothGatt?, val cmdData: CmdData? = null) : BleResult() {
    override fun toString(): String = "Suc(address=$address, gatt=$gatt, cmdData=$cmdData)"
}
