/*
 * Models one command received over BT, with a generic payload in cmdData, and checks whether it is
 * a receipt and whether its required header fields are set.
 */
package com.dorvitec.ui.module.bt_direct.wt_cmd

import androidx.annotation.Keep

@Keep
data class BtReceiveCmd<T>(
    val cmdId: String? = null,
    val cmdSeqNo: Long? = null,
    val cmdType: String? = null,
    val deviceTimeSecond: Long? = null, //时间戳，时间单位为秒
    val userId: String? = null,
    val appVersion: String? = null,
    val controlBoardVersion: String? = null,
    val protocol: String = "BT", //固定值：BT
    var deviceId: String? = null,
    val cmdData: T? = null, //数据内容
) {
    fun isReceiptCmd():Boolean{
        return cmdType == "device:cmd:receipt"
    }

    fun isValid(): Boolean {
        // Blank strings count as missing; userId, deviceId and cmdData are not checked, so a
        // command with no payload can still be valid.
        return !cmdId.isNullOrBlank() && cmdSeqNo != null && !cmdType.isNullOrBlank() && deviceTimeSecond != null && !appVersion.isNullOrBlank() &&
                !controlBoardVersion.isNullOrBlank()
    }
}
