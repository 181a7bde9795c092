package com.dorvitec.module.mqtt

import com.dorvitec.module.mqtt.impl.amazon.AmazonMqttImpl

/**
 * Owns one MQTT client. [createMqtt] asks the subclass for a model and parameters through
 * [createMqttWithCallback]; the client built from them reports to this helper's listener methods.
 */
abstract class MqttHelper : IMqtt.Listener {

    /** The current client, or null before one is created or after [destroy]. */
    var dorvitecMqtt: IMqtt? = null

    /** The connection parameters of the current client. */
    private var params: MqttParamsBean? = null

    /** Supplies the model and parameters of a new client to [call]. */
    abstract fun createMqttWithCallback(call: MqttModelListener)

    /** Whether a client is being made: its model and parameters are asked for and not answered yet. */
    private var creating = false

    /** Makes a client, unless one is being made (every connect asks while the certificate loads). */
    fun createMqtt() {
        if (creating) return
        creating = true
        createMqttWithCallback(object : MqttModelListener {
            override fun onCreateIMqtt(model: MqttModel, params: MqttParamsBean) {
                creating = false
                dorvitecMqtt?.destroy()
                val client = AmazonMqttImpl(model, params)
                client.addListener(this@MqttHelper)
                dorvitecMqtt = client
                this@MqttHelper.params = params
                connectMqtt()
            }

            override fun onCreateIMqttError(e: Exception) {
                creating = false
                e.printStackTrace()
            }
        })
    }

    /** Connects the current client to its parameters' custom host and port, or else their endpoint. */
    fun connectMqtt(): Boolean = dorvitecMqtt?.connectMqtt(params?.host, params?.port) ?: false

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
