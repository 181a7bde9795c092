package com.dorvitec.api.bean.mqtt

import androidx.annotation.Keep

/**
 * One device of the user's MQTT device list ("user:device:list"), as the server sends it and as
 * it is cached locally.
 */
@Keep
class MqttDeviceInfoBean {
    var deviceId: String = ""
    var deviceSn: String? = null
    var deviceName: String? = null
    var deviceModel: String? = null
    var deviceType: String = ""
    /** "bind" while the device is bound to this user. */
    var bindStatus: String? = null
    /** The topics the app subscribes to for this device. */
    var subTopics: List<String?>? = null
    /** The last status report the device sent. */
    var lastStatusCmd: StatusCmd? = null

    @Keep
    class StatusCmd(
        val cmdType: String? = null,
        val cmdData: StatusData? = null,
    )

    @Keep
    class StatusData(
        val globalStatus: String? = null,
        val probes: List<ProbeNote>? = null,
    )

    @Keep
    class ProbeNote(
        val probeColor: String? = null,
        val probeNotes: String? = null,
    )

    override fun toString(): String =
        "MqttDeviceInfoBean(deviceId=$deviceId, deviceSn=$deviceSn, deviceModel=$deviceModel, deviceType=$deviceType, bindStatus=$bindStatus)"
}
