/*
 * Gson type token for decoding a single LiveNotifyDeeplinkBean from JSON.
 */
package app.mqtt2

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.LiveNotifyDeeplinkBean

class LiveNotifyDeeplinkTypeToken : TypeToken<LiveNotifyDeeplinkBean>()
