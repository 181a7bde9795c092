package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiDeviceModel
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

/**
 * 设备型号列表结果 JSON 类型。
 */
public class DeviceModelPageType : TypeToken<DorvitecApiBean.ResultList<ApiDeviceModel>>() {
}
