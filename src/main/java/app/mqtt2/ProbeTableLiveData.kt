package app.mqtt2

import androidx.lifecycle.MutableLiveData
import com.dorvitec.api.bean.mqtt.MqttProbeStatBean
import livedata.LiveDataUtils

/**
 * The overheating probes of each device (one MqttProbeStatBeans per device id), as the wireless
 * probe screens observe it. Publishing works from any thread.
 */
class ProbeTableLiveData : MutableLiveData<ArrayList<MqttProbeStatBean.MqttProbeStatBeans>?>() {

    /** The list last published, or null before the first. */
    val latest: ArrayList<MqttProbeStatBean.MqttProbeStatBeans>? get() = value

    fun publish(list: ArrayList<MqttProbeStatBean.MqttProbeStatBeans>?) {
        LiveDataUtils.update(this, list)
    }

    fun update(list: ArrayList<MqttProbeStatBean.MqttProbeStatBeans>?) = publish(list)
}
