package com.dorvitec.module.mqtt

import androidx.annotation.Keep

/**
 * The MQTT connection parameters from the "mqtt_conn_param" dictionary entry: the endpoint, and a
 * custom broker [host] and [port] that replace the endpoint's default TLS port when both are set.
 */
@Keep
class MqttParamsBean(
    val endpoint: String = "",
    val host: String? = null,
    val port: Int? = null,
)
