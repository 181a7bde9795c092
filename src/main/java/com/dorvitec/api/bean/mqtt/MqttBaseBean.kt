package com.dorvitec.api.bean.mqtt

import androidx.annotation.Keep

/**
 * A typed MQTT result as the REST API returns it.
 */
@Keep
class MqttBaseBean<T>
