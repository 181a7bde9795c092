/*
 * A third token with the identical List<ApiDictBean?> type, for Gson deserialization.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiDictBean

class DictListTypeToken : TypeToken<List<ApiDictBean?>?>()
