package com.dorvitec.module.mqtt

import androidx.annotation.Keep

/**
 * The MQTT connection parameters from the "mqtt_conn_param" dictionary entry.
 */
@Keep
class MqttParamsBean(
    val endpoint: String = "",
)
