// Stand-in for the AWS IoT SDK's AWSIotMqttSubscriptionStatusCallback (no registry here serves
// it): the broker's answer to one subscription.
package com.amazonaws.mobileconnectors.iot

interface AWSIotMqttSubscriptionStatusCallback {
    fun onSuccess()
    fun onFailure(exception: Throwable?)
}
