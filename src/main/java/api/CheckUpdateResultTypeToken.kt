/*
 * Gives Gson the reified Result-of-ApiCheckUpdateBean type, with exactly the same shape as
 * CheckUpdateCacheTypeToken.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiCheckUpdateBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

class CheckUpdateResultTypeToken : TypeToken<DorvitecApiBean.Result<ApiCheckUpdateBean?>?>()
