package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiNotificationPageBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

/**
 * 通知分页 JSON 类型。
 */
public class NotificationPageType : TypeToken<DorvitecApiBean.Page<ApiNotificationPageBean>>() {
}
