package app.mqtt

import com.dorvitec.api.bean.mqtt.MqttProbeStatBean

/**
 * Orders the overheat pages like the device list: kind 0 compares the devices' positions in
 * [order]; devices missing from it come last.
 */
class OverheatOrder(private val order: Map<String, Int>, private val kind: Int) :
    Comparator<MqttProbeStatBean.MqttProbeStatBeans> {

    override fun compare(a: MqttProbeStatBean.MqttProbeStatBeans, b: MqttProbeStatBean.MqttProbeStatBeans): Int =
        when (kind) {
            else -> compareValues(order[a.deviceId] ?: Int.MAX_VALUE, order[b.deviceId] ?: Int.MAX_VALUE)
        }
}
