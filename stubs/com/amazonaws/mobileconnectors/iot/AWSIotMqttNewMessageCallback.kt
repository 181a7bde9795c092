// Stand-in for the AWS IoT SDK's AWSIotMqttNewMessageCallback (no registry here serves it): gets
// each message published on a subscribed topic.
package com.amazonaws.mobileconnectors.iot

fun interface AWSIotMqttNewMessageCallback {
    fun onMessageArrived(topic: String, data: ByteArray)
}
