/*
 * Holds the same List<ApiDictBean?> type; DictListFetcher passes this one to Gson when parsing.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiDictBean

class DictListFetchTypeToken : TypeToken<List<ApiDictBean?>?>()
