/*
 * Forwards each received MQTT command off the calling thread by posting it as a
 * TaskDispatchRunnable to the MQTT work handler.
 */
package app.h5

import app.mqtt.CmdListener
import app.mqtt2.MqttDeviceManager
import app.ui.callbacks.TaskDispatchRunnable
import com.dorvitec.api.bean.mqtt.ReduceBean

class CmdForwarder : CmdListener, WebViewContainer {
    override fun onCommand(topic: String, data: ReduceBean.CmdTypeDataBean) {
        // 交给工作线程处理
        MqttDeviceManager.getWorkHandler().post(TaskDispatchRunnable(data, 9))
    }

}
