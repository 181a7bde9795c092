/*
 * Runtime Type for List<ApiDeviceModel?>, which DeviceModelListFetcher hands to Gson, so null
 * elements remain possible.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiDeviceModel

class DeviceModelListTypeToken : TypeToken<List<ApiDeviceModel?>?>()
