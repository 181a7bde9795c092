/*
 * Gson type token for decoding one MqttSyncInfoBean object from JSON.
 */
package app.mqtt2

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.MqttSyncInfoBean

class SyncInfoTypeToken : TypeToken<MqttSyncInfoBean>()
