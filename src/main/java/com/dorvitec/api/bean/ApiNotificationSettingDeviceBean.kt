/*
 * Pairs a device's id, name, model and logo with its notification switch, the only mutable field.
 */
package com.dorvitec.api.bean

import androidx.annotation.Keep

@Keep
data class ApiNotificationSettingDeviceBean(
    val deviceModel: String?,
    val deviceModelLogo: String,
    val deviceName: String,
    val deviceUserId: Long,
    val deviceId: String,
    var notificationSetting: Boolean,
)
