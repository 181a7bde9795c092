package com.dorvitec.api.bean

import com.dorvitec.api.bean.mqtt.MqttProbeStatBean
import app.mqtt2.AppSettings

const val LIVE_ACTIVITY = "live-activity"

/**
 * Event is "end" when isEnd, else "update"; the unit letter comes from the current setting at each
 * call.
 */
fun MqttProbeStatBean.toLiveNotifyBean(isEnd: Boolean, deviceModel: String?, deviceId: String?): LiveNotifyBean =
    LiveNotifyBean(
        LIVE_ACTIVITY,
        if (isEnd) "end" else "update",
        cookingState,
        curTemperature,
        curAmbientTemperature,
        if (AppSettings.isFahrenheit()) "F" else "C",
        curRemainedSec.toInt(),
        deviceModel,
        deviceId,
        cookUuid,
        probeColor
    )
