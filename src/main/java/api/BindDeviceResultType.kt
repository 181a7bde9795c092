package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiBindDeviceBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

/**
 * 绑定设备结果 JSON 类型。
 */
public class BindDeviceResultType : TypeToken<DorvitecApiBean.Result<ApiBindDeviceBean>>() {
}
