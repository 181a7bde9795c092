/*
 * Declares an MQTT client contract covering connection, topic subscription, status queries and
 * listener registration. It also defines a closed set of connection states and a listener type
 * whose byte-array callback falls back to the string callback.
 */
package com.dorvitec.module.mqtt

interface IMqtt {

    fun connectMqtt(host:String?,port:Int?):Boolean
    fun disconnectMqtt()

    fun getCurrentStatus():MqttStatus

    fun subscriptionTopical(topic:String?):Boolean
    fun unSubscriptionTopical(topic:String?):Boolean

    fun pushMessage()


    fun destroy()


    fun addListener(listener: Listener?)
    fun removeListener(listener: Listener?)

    sealed class MqttStatus{
        object Connected:MqttStatus()
        object Connecting:MqttStatus()
        object Reconnecting:MqttStatus()
        object ConnectionLost:MqttStatus()
    }

    interface Listener {
        /**
         * The empty default body lets a listener implement only the callbacks it needs.
         */
        fun onMqttStatus(status:MqttStatus){}
        /**
         * 数组方式回调(请注意二进制数组首尾的空格或空字节,甚至换行，对数据的影响)，
         * 默认转换为字符串方式
         */
        fun onTopicMessage(topic:String, data: ByteArray){
            // Because this default forwards every byte payload here, overriding only the string
            // overload is enough to receive messages.
            onTopicMessage(topic, String(data))
        }

        /**
         * 字符串方式回调数据，可能会出现数据格式异常等捕获的情况，请注意
         */
        fun onTopicMessage(topic:String,data: String){}
    }

}
