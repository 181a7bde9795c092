/*
 * Carries a live notification deeplink: message type, device model and id, cook UUID, probe color,
 * source and a numeric notification id, kept by @Keep through shrinking.
 */
package com.dorvitec.api.bean

import androidx.annotation.Keep

@Keep
data class LiveNotifyDeeplinkBean(val messageType: String,
                                  val deviceModel: String,
                                  val deviceId: String,
                                  val cookUuid: String,
                                  val probeColor: String,
                                  val source: String,
                                  val notifyId: Int)
