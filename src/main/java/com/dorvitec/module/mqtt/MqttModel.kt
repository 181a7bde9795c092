package com.dorvitec.module.mqtt

import androidx.annotation.Keep

/**
 * The MQTT client certificate the server issues for this user: the client id, the P12 file with
 * its password, and the topics the client subscribes to on connect.
 */
@Keep
class MqttModel(
    val clientId: String = "",
    val p12Url: String? = null,
    val p12Password: String = "",
    val subTopics: List<String> = emptyList(),
) {
    /** The downloaded P12 file; set after the certificate is fetched. */
    @Transient
    var p12InputStream: ByteArray? = null
}
