/*
 * Captures a Result wrapping a nullable ApiNotificationHasNewBean so Gson can deserialize the full
 * generic type.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiNotificationHasNewBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

class NotificationHasNewTypeToken : TypeToken<DorvitecApiBean.Result<ApiNotificationHasNewBean?>?>()
