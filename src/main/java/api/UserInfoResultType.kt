package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiUserInfoBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

/**
 * 用户信息单条结果 JSON 类型。
 */
public class UserInfoResultType : TypeToken<DorvitecApiBean.Result<ApiUserInfoBean>>() {
}
