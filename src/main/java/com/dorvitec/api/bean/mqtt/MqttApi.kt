/*
 * Sends device commands over AppApi.sendCommand as a map keyed by device, command type and command
 * data.
 */
package com.dorvitec.api.bean.mqtt

import api.AppApi

object MqttApi {
    /**
     * 设备升级提示
     */
    suspend fun deviceUpdate(deviceId: String, taskId: String) {
        // taskId must parse as a Long; otherwise toLong throws before anything is sent.
        AppApi.sendCommand(hashMapOf(
                "deviceId" to deviceId,
                "cmdType" to "device:data:sync",
                "cmdData" to hashMapOf(
                        "taskId" to taskId.toLong(),
                        "versionCheck" to true
                )
        ))
    }
}
