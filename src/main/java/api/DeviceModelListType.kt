package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiDeviceModel

/**
 * 设备型号列表 JSON 类型（无分页包装）。
 */
public class DeviceModelListType : TypeToken<List<ApiDeviceModel>>() {
}
