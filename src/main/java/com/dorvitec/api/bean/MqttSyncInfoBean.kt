package com.dorvitec.api.bean

import androidx.annotation.Keep

/**
 * MQTT "user:detail" 推送的用户信息；不含 passwordExists，转换时由调用方给出
 */
@Keep
data class MqttSyncInfoBean(
    var userId: String? = null,
    var userName: String? = null,
    var userEmail: String? = null,
    var avatarUrl: String? = null,
) {
    fun convert(passwordExists: Boolean?): ApiUserInfoBean =
        ApiUserInfoBean(userId, userName, userEmail, avatarUrl, passwordExists)
}
