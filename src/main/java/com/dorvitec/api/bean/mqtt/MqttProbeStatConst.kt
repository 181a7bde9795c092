/*
 * Top-level helpers save and load debug overheat settings through AppUtils stored values, using
 * one limit key for each tx number.
 */
package com.dorvitec.api.bean.mqtt

import app.analytics.util.AppUtils.Companion.getStoredValue
import app.analytics.util.AppUtils.Companion.saveValue

public fun getIsDebugWTOverheat(): Boolean {
    return false
}

public fun getDebugProbeTxLimitTemp(tx: Int): Int {
    // Passes 850 along with the key; tx 2 uses key debugWTTx2LimitTemp, and the stored value is
    // read as a Number and then converted to Int.
    return (getStoredValue(850, "debugWTTx${tx.toString()}LimitTemp") as Number).toInt()
}

public fun updateDebugProbeTxLimitTemp(tx: Int, v: Int): Boolean {
    return saveValue(v, "debugWTTx${tx.toString()}LimitTemp")
}

public fun updateDebugWTOverheat(v: Boolean): Boolean {
    return saveValue(v, "isDebugWTOverheat")
}
