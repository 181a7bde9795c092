/*
 * Forwards each command to every entry of MqttConnectionManager's listeners list; a
 * non-CmdListener entry throws ClassCastException.
 */
package app.mqtt

import com.dorvitec.api.bean.mqtt.ReduceBean
import java.util.concurrent.CopyOnWriteArrayList

class MqttListenerBroadcaster : CmdListener {
    override fun onCommand(
        topic: String,
        data: ReduceBean.CmdTypeDataBean
    ) {
        (MqttConnectionManager.instance.listeners.value as CopyOnWriteArrayList<*>)
            .forEach { (it as CmdListener).onCommand(topic, data) }
    }
}
