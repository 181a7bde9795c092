/*
 * Routes LiveData changes to the MQTT work handler, with the type given at construction deciding
 * how each value is cast. With type 0, a StateEvent of event type 2 has its command posted as a
 * TaskDispatchRunnable, but only when the command's device is still available. With any other
 * type, the value is taken as an Int connection state and posted as a ConnectStateTask.
 */
package app.h5

import androidx.lifecycle.Observer
import app.core.StateEvent
import app.device.DeviceListManager
import app.mqtt2.MqttDeviceManager
import app.ui.callbacks.TaskDispatchRunnable
import com.dorvitec.api.bean.mqtt.ReduceBean
import log.Logger2

class ChangeObserver(val type:Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(type){
            0->{
                val v = (value as StateEvent)
                if (v.type == 2) {
                    (v.data as ReduceBean.CmdTypeDataBean?)?.let {
                        val deviceId = it.deviceId
                        // For an unavailable device, only a log line is written and nothing is
                        // dispatched.
                        if (!DeviceListManager.isDeviceAvailable(deviceId)) {
                            Logger2.log(
                                "FromDeviceMsgParse handle:: \u5f53\u524d\u8bbe\u5907\u4e0d\u518d\u5217\u8868\u4e2d\u6216\u5df2\u7ecf\u88ab\u62a2\u7ed1\uff0c\u4e0d\u901a\u77e5\u4e0d\u5904\u7406",
                                tag = "DorvitecWebViewFragment"
                            )
                        } else {
                            MqttDeviceManager.getWorkHandler().post(TaskDispatchRunnable(it, 9))
                        }
                    }
                }
            }
            else->{
                 notifyPendingImpl(value as Int)
            }
        }

    }

    private fun notifyPendingImpl(intValue: Int) {
        MqttDeviceManager.getWorkHandler().post(ConnectStateTask(intValue))
    }
}
