package com.dorvitec.module.ble.connect.bean

import ble.BleResult
import androidx.annotation.Keep

@Keep
data class `BleResult$Fail`(val address: String, val cmdData: CmdData? = null) : BleResult() {
    override fun toString(): String = "Fail(address=$address, cmdData=$cmdData)"
}
