/*
 * Describes one wireless device's list item: its probes, name, id, model, selection flag and an
 * optional tap callback that receives a position and the item itself.
 */
package com.dorvitec.ui.module.mqtt

import androidx.annotation.Keep
import app.mqtt2.DeviceTypes
import com.dorvitec.api.bean.mqtt.MqttProbeStatBeanDetail

@Keep
data class WirelessOverheatBean(
    val probes: List<MqttProbeStatBeanDetail>,
    val name: String,
    val deviceId: String,
    var isSelected:Boolean = false,
    val deviceModel: String?,
    val onClick:(( position: Int,bean: WirelessOverheatBean)-> Unit)? = null
){
    /**
     * Computed once at construction from deviceModel. Because it is declared in the body, equals
     * and copy ignore it.
     */
    val isSingleProbe = DeviceTypes.isWt10OrWt11(deviceModel)
}
