/*
 * Replays cached MQTT messages to the web view fragment. Under the lock on
 * MqttMessageCache.messages, it snapshots and sorts the cached values and parses each string
 * message into a (cmdType, JSON, message) triple. For each user:device:list message,
 * applyStatusReport reconciles its devices array with the status:report messages, and the JSON
 * text is written back when it changed. After the lock, a forced refresh resends every message;
 * otherwise only status reports and the current connection state are sent.
 */
package app.h5

import app.mqtt.MqttConnectionManager
import app.sort.SortComparator
import com.dorvitec.api.bean.mqtt.IntMessageTimeBean
import com.dorvitec.api.bean.mqtt.MessageTimeBean
import com.dorvitec.api.bean.mqtt.StringMessageTimeBean
import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment
import com.dorvitec.ui.view.DorvitecWebViewFragment
import log.Logger2
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class RefreshMessagesTask(private val dorvitecFragment: DorvitecWebViewFragment,
                          private val success: Boolean,
                          private val hasChanged: Ref.BooleanRef
) :Runnable{
    override fun run() {
        // A refresh is forced when the caller reports success or hasChanged is set; for example,
        // success false with hasChanged.element true still replays everything.
        val isForce = success || hasChanged.element
        // 使用 Triple 来存储 cmdType、解析后的消息和原始消息
        var objList: MutableList<Triple<String?,JSONObject?,MessageTimeBean>>?=null
        val devicesStatusList: MutableList<Triple<String?,JSONObject?,MessageTimeBean>>

        synchronized(MqttMessageCache.messages) {
            val sortedMessagesByTime = MqttMessageCache.messages.values.toMutableList()
            //排序
            sortedMessagesByTime.sortWith(SortComparator(2))


            objList = sortedMessagesByTime.map {
                return@map  if (it is IntMessageTimeBean) {
                    Triple<String?,JSONObject?,MessageTimeBean>(null, null,it)
                } else {
                    val t = (it as StringMessageTimeBean).msg
                    // Each string message must be valid JSON; otherwise the JSONObject constructor
                    // throws while the cache lock is held.
                    val obj = JSONObject(t)
                    Triple(
                        obj.optString("cmdType"),
                        obj,
                        it)
                }
            }.toMutableList()
            val myDevices = objList!!.filter { it.first == "user:device:list" }.toMutableList()
            devicesStatusList = objList!!.filter { it.first?.startsWith("status:report")==true }.toMutableList()
            //1,更新deviceStatus
            myDevices.forEach {
                val obj = it.second
                val cmdData = obj?.optJSONObject("cmdData")
                if (cmdData!=null){
                    val deviceAarray = cmdData.optJSONArray("devices")
                    if (deviceAarray==null){
                        return@forEach
                    }
                    val reportHasChange = MqttMessageCache.applyStatusReport(deviceAarray, devicesStatusList)

                    if (reportHasChange) {
                        val msg = (it.second as JSONObject).toString()
                        (it.third as StringMessageTimeBean).msg = msg
                        Logger2.log("hasChanged $msg")
                    }
                }

            }
        }
        if (isForce){
            objList!!.forEach {
                when (val message = it.third) {
                    is StringMessageTimeBean -> {
                        (dorvitecFragment as DorvitecWebViewExFragment).notifyMqttTopicMessage(message.msg,true)
                    }
                    is IntMessageTimeBean -> {
                        (dorvitecFragment as DorvitecWebViewExFragment).notifyMqttConnectionChanged(message.msg,true)
                    }
                }
            }
        } else{
            devicesStatusList.forEach {
                when (val message = it.third) {
                    is StringMessageTimeBean -> {
                        (dorvitecFragment as DorvitecWebViewExFragment).notifyMqttTopicMessage(message.msg,true)
                    }
                }
            }
            // The non-null assertion requires connectStateLive to already hold a value; without
            // one, this throws NullPointerException.
            val connectState = MqttConnectionManager.connectStateLive.value!!
            (dorvitecFragment as DorvitecWebViewExFragment).notifyMqttConnectionChanged(connectState,true)
        }
    }

}
