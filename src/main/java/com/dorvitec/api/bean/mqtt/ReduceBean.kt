/*
 * Sealed, kept data classes carry either a device's command payload with its command type, or an
 * MQTT connection state.
 */
package com.dorvitec.api.bean.mqtt

import androidx.annotation.Keep

@Keep
public sealed class ReduceBean{
    @Keep
    public data class CmdTypeDataBean(
        val json: String?, val deviceId: String, val cmdType: String,
    ) : ReduceBean()

    @Keep
    public data class MqttConnectStateBean(
        val state: Int,
    ) : ReduceBean()
}
