/*
 * Gson type token for decoding one ApiUserSettingBean object from JSON.
 */
package app.mqtt2

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiUserSettingBean

class UserSettingTypeToken : TypeToken<ApiUserSettingBean>()
