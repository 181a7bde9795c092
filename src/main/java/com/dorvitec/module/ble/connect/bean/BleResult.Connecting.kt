package com.dorvitec.module.ble.connect.bean

import ble.BleResult
import androidx.annotation.Keep

@Keep
data class `BleResult$Connecting`(val address: String, val cmdData: CmdData? = null) : BleResult() {
    /**
     * Overridden so logs show "Connecting(...)" rather than the escaped class name with its dollar
     * sign.
     */
    override fun toString(): String = "Connecting(address=$address, cmdData=$cmdData)"
}
