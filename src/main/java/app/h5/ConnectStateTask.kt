/*
 * On a worker, publishes a new MQTT connection state into MqttMessageCache and, for any state
 * other than 1, prunes cached topic messages.
 */
package app.h5

import com.dorvitec.api.bean.mqtt.ReduceBean
import com.dorvitec.api.bean.mqtt.StringMessageTimeBean

class ConnectStateTask(private val connectState: Int) : Runnable{

    override fun run() {
        val state = connectState
        MqttMessageCache.onMqttEvent(ReduceBean.MqttConnectStateBean(state))
        // 状态为 1 时不清理缓存
        if (state == 1) return
        // Iterating under the map's own lock keeps other users out while entries are removed
        // through the iterator, which also avoids ConcurrentModificationException.
        synchronized(MqttMessageCache.messages) {
            //清除缓存
            val iterator = MqttMessageCache.messages.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()

                val message = entry.value as? StringMessageTimeBean
                if (message != null && message.tag=="mqttTopic") {
                    if (MqttMessageCache.clearCacheForCmd(entry.key, message.msg)){
                        iterator.remove()
                    }
                }
            }
        }
    }


}
