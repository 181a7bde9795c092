package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiNotificationSettingDeviceBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

/**
 * 通知设置设备列表 JSON 类型。
 */
public class NotificationSettingDeviceListType : TypeToken<DorvitecApiBean.ResultList<ApiNotificationSettingDeviceBean>>() {
}
