/*
 * Groups error code, reason, message and device serial; toLogContent serializes the whole record
 * with the app-wide Gson.
 */
package com.dorvitec.api.bean

import androidx.annotation.Keep
import app.core2.AppContext

@Keep
data class ApiLogPrintBean(
    val errorCode: String,
    var errorReason: String?,
    val message: String,
    val deviceSN: String,
) {
    fun toLogContent(): String = AppContext.getGson().toJson(this)
}
