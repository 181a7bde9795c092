/*
 * Models one command to send over BT, with a generic payload in cmdData, and checks whether its
 * required header fields are set.
 */
package com.dorvitec.ui.module.bt_direct.wt_cmd

import androidx.annotation.Keep

@Keep
data class BtSendCmd<T>(
    val cmdId: String? = null, //命令 id
    val cmdSeqNo: Long? = null, //命令序号
    val cmdType: String? = null, //命令类型
    val serverTime: Long? = null, //下发命令的服务器时间戳
    val serverTimeSecond: Long? = null, //下发命令的服务器时间戳，时间单位为秒
    val deviceId: String? = null, //设备id
    val deviceType: String? = null, //设备类型key
    val cmdData: T? = null, //命令数据
    val protocol: String = "BT", //协议类型，默认值为BT
) {
    fun isValid(): Boolean {
        // Both server timestamps must be present; blank strings count as missing, and cmdData is
        // not checked.
        return !cmdId.isNullOrBlank() && cmdSeqNo != null && !cmdType.isNullOrBlank() && serverTime != null && serverTimeSecond != null  &&
                !deviceId.isNullOrBlank() && !deviceType.isNullOrBlank()
    }
}
