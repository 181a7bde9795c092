package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiUserSettingBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

/**
 * 用户设置单条结果 JSON 类型。
 */
public class UserSettingResultType : TypeToken<DorvitecApiBean.Result<ApiUserSettingBean>>() {
}
