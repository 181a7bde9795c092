/*
 * Runtime Type for a Result wrapping ApiLoginInfoBean, the wrapped counterpart of
 * LoginInfoTypeToken.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

class LoginResultTypeToken : TypeToken<DorvitecApiBean.Result<ApiLoginInfoBean?>?>()
