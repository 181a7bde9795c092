/*
 * Loads the device model list for the current language and country code through
 * AppApi.requestOrOffline. It keeps the raw JSON in AppApi.deviceModelJson and then parses it with
 * Gson. Any failure except cancellation is swallowed and turned into a null result. The stack
 * trace is printed only when a debug flag is set.
 */
package api

import app.core2.AppContext
import app.core2.DebugFlags
import app.core.LanguageUtil
import region.CountryRules
import com.dorvitec.api.bean.ApiDeviceModel
import com.dorvitec.module.android.utils.KotleOkHttpCacheTable
import kotlin.coroutines.cancellation.CancellationException

class DeviceModelListFetcher {
    suspend fun fetch(
    ): List<ApiDeviceModel?>? {
        try {
            val lang: String = LanguageUtil.getLanguageCode()
            val countryCode = CountryRules.getCountry(CountryRules.defaultCountry)
            val t = AppApi.requestOrOffline(
                "app/device/model/list",
                null,
                lang,
                countryCode) as KotleOkHttpCacheTable?
            val content = t?.content
            // This is assigned before parsing and even when null, so a response without content
            // clears any JSON held before.
            AppApi.deviceModelJson = content
            return if (content == null) null else
                AppContext.gson.fromJson<List<ApiDeviceModel?>?>(content, DeviceModelListTypeToken().type)
        }
        catch(e: Throwable ) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of
            // turning into an empty result.
            if (e is CancellationException) throw e
            if (DebugFlags.enabled || DebugFlags.verbose) {
                e.printStackTrace();
            }

            return null
        }
    }
}
