package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiUserInfoBean

/**
 * 用户信息 JSON 类型。
 */
public class UserInfoTypeToken : TypeToken<ApiUserInfoBean>() {
}
