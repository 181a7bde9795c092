package com.dorvitec.module.mqtt

import com.dorvitec.module.mqtt.impl.amazon.AmazonMqttImpl

/**
 * Owns one MQTT client. [createMqtt] asks the subclass for a model and parameters through
 * [createMqttWithCallback]; the client built from them reports to this helper's listener methods.
 */
abstract class MqttHelper : IMqtt.Listener {

    /** The current client, or null before one is created or after [destroy]. */
    var dorvitecMqtt: IMqtt? = null

    /** Supplies the model and parameters of a new client to [call]. */
    abstract fun createMqttWithCallback(call: MqttModelListener)

    fun createMqtt() {
        createMqttWithCallback(object : MqttModelListener {
            override fun onCreateIMqtt(model: MqttModel, params: MqttParamsBean) {
                dorvitecMqtt?.destroy()
                val client = AmazonMqttImpl(model, params)
                client.addListener(this@MqttHelper)
                dorvitecMqtt = client
                connectMqtt()
            }

            override fun onCreateIMqttError(e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /** Connects the current client to the endpoint of its parameters. */
    fun connectMqtt(): Boolean = dorvitecMqtt?.connectMqtt(null, null) ?: false

    open fun destroy() {
        dorvitecMqtt?.removeListener(this)
        dorvitecMqtt?.destroy()
        dorvitecMqtt = null
    }

    override fun onMqttStatus(status: IMqtt.MqttStatus) {}

    override fun onTopicMessage(topic: String, data: String) {}

    interface MqttModelListener {
        fun onCreateIMqtt(model: MqttModel, params: MqttParamsBean)

        fun onCreateIMqttError(e: Exception)
    }
}
