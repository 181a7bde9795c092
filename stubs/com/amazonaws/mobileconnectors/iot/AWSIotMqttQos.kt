// Stand-in for the AWS IoT SDK's AWSIotMqttQos (no registry here serves it): MQTT delivery levels.
package com.amazonaws.mobileconnectors.iot

enum class AWSIotMqttQos(val value: Int) {
    QOS0(0),
    QOS1(1),
}
