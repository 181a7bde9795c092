/*
 * Captures the ResultList wrapper around nullable ApiCollectionBean items as a runtime Type for
 * Gson deserialization.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiCollectionBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

class CollectionResultListTypeToken : TypeToken<DorvitecApiBean.ResultList<ApiCollectionBean?>?>()
