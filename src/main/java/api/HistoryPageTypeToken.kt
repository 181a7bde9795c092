/*
 * Holds the same Page<ApiHistoryBean?> type as HistoryPageCacheTypeToken, given to Gson as a Type.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiHistoryBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

class HistoryPageTypeToken : TypeToken<DorvitecApiBean.Page<ApiHistoryBean?>?>()
