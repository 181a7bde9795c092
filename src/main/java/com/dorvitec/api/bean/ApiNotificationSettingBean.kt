package com.dorvitec.api.bean

import androidx.annotation.Keep

/**
 * 通知总开关
 */
@Keep
data class ApiNotificationSettingBean(
    var notificationSettingId: Long? = null,
    var deviceNotification: Boolean = true,
)
