/*
 * Captures DorvitecApiBean.Result of a nullable ApiDeviceInfoBean as a runtime Type that Gson can
 * deserialize into.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiDeviceInfoBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

class DeviceInfoResultTypeToken : TypeToken<DorvitecApiBean.Result<ApiDeviceInfoBean?>?>()
