/*
 * Keeps a process-wide cache of MQTT messages and connection state keyed by strings, plus the
 * registry of H5 fragments that receive live pushes. onMqttEvent stores each event first and then
 * pushes it to every unmuted listener. applyStatusReport copies cached status reports into a
 * device list and caches each probe state. clearCacheForCmd only answers whether a command should
 * clear cached data. Both maps are plain HashMaps guarded by synchronizing on the map object
 * itself.
 */
package app.h5

import com.dorvitec.api.bean.mqtt.IntMessageTimeBean
import com.dorvitec.api.bean.mqtt.MessageTimeBean
import com.dorvitec.api.bean.mqtt.ReduceBean
import com.dorvitec.api.bean.mqtt.StringMessageTimeBean
import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment
import log.Logger2
import org.json.JSONArray
import org.json.JSONObject

/**
 * MQTT 消息/状态缓存。
 * 缓存 MQTT 消息与连接状态，并分发给已注册的 H5 Fragment。
 */
object MqttMessageCache {

    @Volatile var initialized = false
    /**
     * Not thread-safe by itself; every access here locks on this map, and other code must do the
     * same.
     */
    val messageCache = HashMap<String, MessageTimeBean>()
    /**
     * Returns the same map instance, so the same lock applies.
     */
    val messages: HashMap<String, MessageTimeBean> get() = messageCache
    val cacheLock = app.h5.CacheLock()

    // 已注册的 H5 Fragment，值为 false 时接收推送
    val fragmentListeners = HashMap<WebViewContainer, Boolean>()
    val dataObserver = app.h5.ChangeObserver(0)
    val statusCallback = app.h5.CmdForwarder()
    val connectionObserver = app.h5.ChangeObserver(1)

    /**
     * 将匹配的设备状态报告附加到设备列表项。
     *
     * @param probes 设备列表
     * @param cmdDataList 缓存的命令列表
     * @return 是否至少应用了一个状态报告
     */
    fun applyStatusReport(
        probes: JSONArray,
        cmdDataList: List<Triple<*, JSONObject?, *>>
    ): Boolean {
        var applied = false
        for (i in 0 until probes.length()) {
            val probe = probes.getJSONObject(i)
            val deviceId = probe.optString("deviceId")
            val deviceModel = probe.optString("deviceModel")
            val bindStatus = probe.optString("bindStatus")
            // A probe qualifies only with a non-empty deviceId and deviceModel and bindStatus
            // "bind". It then takes the first command whose cmdType is the model plus
            // ":status:report" and whose deviceId matches, so model "X1" looks for
            // "X1:status:report".
            if (deviceId.isNotEmpty() && deviceModel.isNotEmpty() && bindStatus == "bind") {
                val matchedItem = cmdDataList.find { cmd ->
                    cmd.second?.optString("cmdType") == "$deviceModel:status:report" &&
                    cmd.second?.optString("deviceId") == deviceId
                }
                if (matchedItem != null) {
                    val data = matchedItem.second?.optJSONObject("cmdData")
                    val statuses = data?.optJSONArray("probes")
                    // Without a probes array no states are cached, but the probe still gets
                    // lastStatusCmd and counts as applied.
                    if (statuses != null) {
                        // Keeps ASCII letters and digits only, so "ab-12Cd" becomes "ab12Cd".
                        // Symbols never reach the cache key.
                        val mapKey = deviceId.filter { ch ->
                            (ch in 'A'..'Z') || (ch in 'a'..'z') || (ch in '0'..'9')
                        }
                        for (j in 0 until statuses.length()) {
                            val status = statuses.getJSONObject(j)
                            val sTtl = status.opt("ttl")
                            // This writes into the command object from cmdDataList, so the
                            // caller's command changes too.
                            status.put("cmdTtl", sTtl)
                            val sState = status.opt("state")
                            // Gives keys like "device_ab12Cd|temp|30|cb". An empty string stands in
                            // for any missing field.
                            val cacheKey = "device_$mapKey|${status.optString("type")}|" +
                                "${status.optString("ttl")}|${status.optString("callback")}"
                            synchronized(messageCache) {
                                // A state that is not an Int, including a missing one, is stored
                                // as 0.
                                messageCache[cacheKey] = IntMessageTimeBean(
                                    (sState as? Int) ?: 0,
                                    System.currentTimeMillis(),
                                    "mqttTopic"
                                )
                            }
                        }
                    }
                    probe.put("lastStatusCmd", matchedItem.second)
                    applied = true
                }
            }
        }
        return applied
    }

    /** 判断该命令是否需要清除缓存。 */
    fun clearCacheForCmd(resultMsg: String, jsonStr: String): Boolean {
        // Throws JSONException if jsonStr is not a JSON object.
        val obj = JSONObject(jsonStr)
        if (obj.optString("cmdType") == "user:device:list") {
            Logger2.log("clear user:device:list \u306e cache", tag = "DorvitecWebViewFragment")
            return true
        }
        if (obj.has("deviceId") && obj.has("cmdData")) {
            val deviceId = obj.optString("deviceId")
            val cmdData = obj.optJSONObject("cmdData")
            if (cmdData != null && cmdData.opt("connectStatus") == "wifi") {
                // An empty deviceId is contained in any resultMsg and so always matches here.
                if (resultMsg.contains(deviceId)) {
                    Logger2.log("clear only wifi $deviceId \u306e cache", tag = "DorvitecWebViewFragment")
                    return true
                }
            }
        }
        return false
    }

    fun onMqttEvent(event: ReduceBean) {
        // Other ReduceBean subtypes fall through with no effect, and a data event with null json
        // is ignored entirely.
        when (event) {
            is ReduceBean.CmdTypeDataBean -> {
                if (event.json != null) {
                    synchronized(messageCache) {
                        // A device list refresh first drops every cached status-report string
                        // entry, then stores the list itself.
                        if (event.cmdType == "user:device:list") {
                            val it = messageCache.entries.iterator()
                            while (it.hasNext()) {
                                val v = it.next().value
                                if (v is StringMessageTimeBean && v.isCmdTypeStatusReport) {
                                    it.remove()
                                }
                            }
                        }
                        // The key is cmdType-deviceId, for example "user:device:list-d1", so a
                        // newer message replaces the older one for the same pair.
                        messageCache["${event.cmdType}-${event.deviceId}"] =
                            StringMessageTimeBean(event.json, event.cmdType, System.currentTimeMillis(), "mqttTopic")
                    }
                    // The cache lock is released before the listener lock is taken; the two are
                    // never held together here.
                    synchronized(fragmentListeners) {
                        // Only listeners mapped to false are pushed. Every listener must be a
                        // DorvitecWebViewExFragment or the cast throws.
                        for ((frag, muted) in fragmentListeners) {
                            if (!muted) {
                                (frag as DorvitecWebViewExFragment).notifyMqttTopicMessage(event.json, false)
                            }
                        }
                    }
                }
            }
            is ReduceBean.MqttConnectStateBean -> {
                synchronized(messageCache) {
                    // One fixed key, so only the latest connection state is kept.
                    messageCache["cache_connect_state_key"] =
                        IntMessageTimeBean(event.state, System.currentTimeMillis(), "connectStat")
                }
                synchronized(fragmentListeners) {
                    for ((frag, muted) in fragmentListeners) {
                        if (!muted) {
                            (frag as DorvitecWebViewExFragment).notifyMqttConnectionChanged(event.state, false)
                        }
                    }
                }
            }
        }
    }
}
