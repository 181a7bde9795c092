package com.dorvitec.api.bean

import androidx.annotation.Keep

/**
 * 传给 H5 的单个设备通知开关
 */
@Keep
data class ApiNotifySettingDeviceH5Bean(
    val deviceId: String,
    val notificationSetting: Boolean,
)
