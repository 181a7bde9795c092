package app.mqtt

import com.dorvitec.api.bean.mqtt.ReduceBean

/**
 * Receives each device command that arrives over MQTT.
 */
interface CmdListener {
    fun onCommand(topic: String, data: ReduceBean.CmdTypeDataBean)
}
