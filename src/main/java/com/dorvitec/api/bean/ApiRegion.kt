/*
 * Holds one region's settings as nullable fields, such as its base URL and minimum version code;
 * isImperial treats a null isUSSystem as false.
 */
package com.dorvitec.api.bean

import androidx.annotation.Keep

@Keep
data class ApiRegion(
    val region: String? = null,
    val regionName: String? = null,
    val baseURL: String? = null,
    val isUSSystem: Boolean? = null,
    val referral: String? = null,
    val warrantyDeviceList: String? = null,
    val warrantyPaired: String? = null,
    val warrantySetting: String? = null,
    val minimumVersionCode: Int? = null
) {
    /** Inches, °F and ounces in this region. */
    fun isImperial(): Boolean = isUSSystem == true
}
