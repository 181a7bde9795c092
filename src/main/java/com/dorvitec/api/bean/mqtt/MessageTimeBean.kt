package com.dorvitec.api.bean.mqtt

import androidx.annotation.Keep

/**
 * info: MQTT消息的时间 抽象类
 */
@Keep
abstract class MessageTimeBean(
    //消息的tag
    val tag: String? = null,

    //消息的 时间戳
    val ts: Long
)
