// Stand-in for the AWS IoT SDK's AWSIotMqttClientStatusCallback (no registry here serves it): how
// AWSIotMqttManager reports its connection state.
package com.amazonaws.mobileconnectors.iot

interface AWSIotMqttClientStatusCallback {

    enum class AWSIotMqttClientStatus { Connecting, Connected, ConnectionLost, Reconnecting }

    /** [throwable] is the cause when the state follows a failure, else null. */
    fun onStatusChanged(status: AWSIotMqttClientStatus?, throwable: Throwable?)
}
