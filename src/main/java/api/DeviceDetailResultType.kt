package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiDeviceDetailInfoBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

/**
 * 设备详情 JSON 类型。
 */
public class DeviceDetailResultType : TypeToken<DorvitecApiBean.Result<ApiDeviceDetailInfoBean>>() {
}
