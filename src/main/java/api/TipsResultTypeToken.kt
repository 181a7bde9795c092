/*
 * Captures a Result wrapping a nullable ApiTipsBean so Gson deserializes the generic type intact.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiTipsBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

class TipsResultTypeToken : TypeToken<DorvitecApiBean.Result<ApiTipsBean?>?>()
