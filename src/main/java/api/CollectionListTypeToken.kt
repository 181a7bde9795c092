/*
 * Holds the same List<ApiCollectionBean?> type as the cache token; CollectionListFetcher parses
 * with this one.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiCollectionBean

class CollectionListTypeToken : TypeToken<List<ApiCollectionBean?>?>()
