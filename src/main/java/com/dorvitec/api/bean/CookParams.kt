/*
 * Serializable parameter holder for one cook; deviceId and dataType must be given, the rest
 * default to zero, "0" or null.
 */
package com.dorvitec.api.bean

import java.io.Serializable

data class CookParams(
    val deviceId: String?,
    var dataType: String,
    var targetCookSec: Int = 0,
    var targetTemp: String ="0",
    var dataId: String? = null,
    var dataImgUrl: String? = null,
    var dataName: String? = null,
    var presetLabelCode: String? = null
) : Serializable
