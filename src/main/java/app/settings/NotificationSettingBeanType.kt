/*
 * Gson type token used to parse the cached ApiNotificationSettingBean JSON.
 */
package app.settings

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiNotificationSettingBean

class NotificationSettingBeanType : TypeToken<ApiNotificationSettingBean>()
