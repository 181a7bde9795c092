/*
 * Gson type token that keeps the generic list element type for Gson parsing.
 */
package app.settings

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiNotificationSettingDeviceBean

class NotificationSettingDeviceListType : TypeToken<List<ApiNotificationSettingDeviceBean>>()
