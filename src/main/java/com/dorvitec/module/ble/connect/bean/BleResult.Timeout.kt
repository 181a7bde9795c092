package com.dorvitec.module.ble.connect.bean

import ble.BleResult
import androidx.annotation.Keep

@Keep
data class `BleResult$Timeout`(val address: String, val cmdData: CmdData? = null) : BleResult() {
    override fun toString(): String = "Timeout(address=$address, cmdData=$cmdData)"
}
