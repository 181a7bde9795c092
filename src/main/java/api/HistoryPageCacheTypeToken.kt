/*
 * Captures a Page of nullable ApiHistoryBean entries as a runtime Type for Gson.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiHistoryBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

class HistoryPageCacheTypeToken : TypeToken<DorvitecApiBean.Page<ApiHistoryBean?>?>()
