package com.dorvitec.api.bean.mqtt

import androidx.annotation.Keep

/**
 * A device or probe error already shown to the user, kept for an hour so it is not shown again.
 */
@Keep
class MqttCacheErrorBean {
    var errorCode: Int? = null
    /** The device id for a base error, the probe serial otherwise. */
    var deviceIdOrSn: String? = null
    var lastErrorTs: Long = 0L
    var probeIndex: Int = 0
    var probeColor: String? = null
    /** True for an error of the base station itself. */
    var isBase: Boolean = false
}
