/*
 * Holds a device's id, model and probe color with a numeric notification id, preserved by @Keep.
 */
package com.dorvitec.api.bean

import androidx.annotation.Keep

@Keep
data class NotifyIdInfo(val deviceId: String,
                        val deviceModel: String,
                        val probeColor: String,
                        val notifyId: Int)
