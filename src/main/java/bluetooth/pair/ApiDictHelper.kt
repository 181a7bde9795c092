/*
 * Looks up entries in a list of ApiDictBean by dictKey and reads nested values out of their
 * dictValue, which is navigated only when it is a Gson LinkedTreeMap (the map Gson builds for
 * untyped JSON objects). getBluetoothValue and getNestedDictValue both go through findDictBean and
 * then walk one or two map levels. Any missing level or wrong type ends the lookup early.
 * readAssetFile separately opens an asset and decodes it with StreamDecoder.
 */
package bluetooth.pair

import android.app.Application
import codec.StreamDecoder
import com.google.gson.internal.LinkedTreeMap
import com.dorvitec.api.bean.ApiDictBean
import security.ApiKeyProvider

object ApiDictHelper {
    fun getBluetoothValue(type: String, dictList: List<ApiDictBean>?): String? {
        // Path is dictKey "bind_device" → dictValue map → "bluetooth" map → the entry whose key
        // equals type; a missing step gives null.
        val result = findDictBean("bind_device", dictList)
        val dict = result?.dictValue as? LinkedTreeMap<*,*>
        val bluetooth = dict?.get("bluetooth") as? LinkedTreeMap<*, *>
        val entry = bluetooth?.entries?.find { it.key == type }
        return entry?.value as String?
    }

    /**
     * Returns the first bean whose dictKey equals key, so with duplicates the earliest wins; null
     * elements are skipped and a null list gives null.
     */
    fun findDictBean(key: String, list: List<ApiDictBean?>?): ApiDictBean? {
        if (list == null) return null
        for (dict in list) {
            if (dict?.dictKey == key) return dict
        }
        return null
    }

    /**
     * 从 dictList 里解析出对应 dictKey 的值
     * @param distKey      dictList中的 dictKey
     * @param firstLevelKey dist_bean.dictValue 中的一级 key
     * @param secondLevelKey 一级 key 对应值中的二级 key，如果为空就直接返回一级key 的值
     */
    fun getNestedDictValue(
        distKey: String,
        firstLevelKey: String,
        secondLevelKey: String?,
        dictList: List<ApiDictBean>?
    ): String? {
        val distBean = findDictBean(distKey, dictList)
        val dist = distBean?.dictValue as? LinkedTreeMap<*,*>
        val firstLevel = dist?.get(firstLevelKey)
        // With no second-level key the first-level value is returned as text, so a missing
        // first-level value becomes the string "null", not null.
        if (secondLevelKey == null) return firstLevel.toString()
        val firstLevelMap = firstLevel as? LinkedTreeMap<*,*>
        val entry = firstLevelMap?.entries?.find { it.key == secondLevelKey } ?: return null
        return entry.value!!.toString()
    }

    fun readAssetFile(app: Application, fileName: String?): String? {
        fileName?: return null
        return try {
            // The stream is closed by use whether decoding succeeds or not.
            app.assets.open(fileName).use { inputStream ->
                // 第一行作为解码所用的 key
                ApiKeyProvider.sk(app, true, true)!!.split("\n").let {
                    StreamDecoder.decode(inputStream, it[0])
                }
            }
        } catch (e: Throwable) {
            null
        }
    }
}
