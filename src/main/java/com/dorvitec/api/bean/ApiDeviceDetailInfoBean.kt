package com.dorvitec.api.bean

import androidx.annotation.Keep

/**
 * 设备详情
 */
@Keep
data class ApiDeviceDetailInfoBean(
    var deviceId: String? = null,
    var deviceName: String? = null,
    var deviceModel: String? = null,
)
