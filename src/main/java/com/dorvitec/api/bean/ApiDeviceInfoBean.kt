package com.dorvitec.api.bean

import androidx.annotation.Keep
import api.AppApi
import app.core.LanguageUtil
import app.network.ApiClient
import app.network.CacheSaveCoroutine
import log.Logger2
import region.CountryRules

/**
 * 创建绑定码的结果
 */
@Keep
data class ApiDeviceInfoBean(
    var deviceSn: String? = null,
    var bindCode: String? = null,
) {
    /**
     * Keeps this result in the local response cache, in the row a cached bind code request for
     * [deviceSn] writes (same url, parameters, region and language), so it can be read offline.
     */
    suspend fun updateToDB() {
        CacheSaveCoroutine(
            AppApi,
            true,
            ApiClient.buildUrl("app/device/bind/code/create"),
            Logger2.toJson(hashMapOf("deviceSn" to deviceSn)),
            Logger2.toJson(this),
            CountryRules.getRegion(CountryRules.getDefaultRegion()),
            LanguageUtil.getLanguageCode(),
        ).save()
    }
}
