/*
 * Notification payload: title, message and deviceId must always be passed, though deviceId may be
 * null.
 */
package com.dorvitec.constants

import androidx.annotation.Keep

@Keep
data class UserNotifyInfo(
    val title: String,
    val message: String,
    val messageType: String? = null,
    val sound: String? = null,
    val notificationAtBackground: Boolean = false,
    val deviceId: String?,
)
