package com.dorvitec.api.bean.mqtt

import androidx.annotation.Keep

/**
 * A cached MQTT message that carries only a number, such as a connection state.
 */
@Keep
class IntMessageTimeBean(
    val msg: Int, ts: Long, tag: String? = null,
) : MessageTimeBean(tag, ts)
