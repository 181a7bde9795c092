/*
 * Subclassing TypeToken keeps List<ApiCollectionBean?> at runtime for Gson, which erasure would
 * otherwise lose.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiCollectionBean

class CollectionListCacheTypeToken : TypeToken<List<ApiCollectionBean?>?>()
