package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiNotificationSettingBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

/**
 * 通知设置单条结果 JSON 类型。
 */
public class NotificationSettingResultType : TypeToken<DorvitecApiBean.Result<ApiNotificationSettingBean>>() {
}
