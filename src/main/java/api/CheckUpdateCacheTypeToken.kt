/*
 * Carries the full generic Result-of-ApiCheckUpdateBean type at runtime, so Gson can deserialize
 * it despite erasure.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiCheckUpdateBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

class CheckUpdateCacheTypeToken : TypeToken<DorvitecApiBean.Result<ApiCheckUpdateBean?>?>()
