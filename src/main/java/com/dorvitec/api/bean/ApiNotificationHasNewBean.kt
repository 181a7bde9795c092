package com.dorvitec.api.bean

import androidx.annotation.Keep

/**
 * 是否有未读通知
 */
@Keep
data class ApiNotificationHasNewBean(var hasNew: Boolean = false)
