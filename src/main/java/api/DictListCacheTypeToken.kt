/*
 * Captures List<ApiDictBean?> as a runtime Type so that Gson builds typed elements.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiDictBean

class DictListCacheTypeToken : TypeToken<List<ApiDictBean?>?>()
