/*
 * Models a live cooking notification for one probe, built from an MQTT probe status by
 * toLiveNotifyBean and turned into a deeplink bean or a notify-id record once the fields those
 * need are non-null.
 */
package com.dorvitec.api.bean

import androidx.annotation.Keep
import com.dorvitec.api.bean.mqtt.MqttProbeStatBean
import app.mqtt2.AppSettings

@Keep
data class LiveNotifyBean(
    val messageType: String?,
    var event: String?,
    val cookingState: String?,
    val curTemperature: Int?,
    val curAmbientTemperature: Int?,
    val temperatureUnit: String?,
    val curRemainedSec: Int?,
    val deviceModel: String?,
    val deviceId: String?,
    val cookUuid: String?,
    val probeColor: String?,
) {
    fun isProbe1() = "probe1" == probeColor
    fun isProbe2() = "probe2" == probeColor
    fun isProbe3() = "probe3" == probeColor
    fun isProbe4() = "probe4" == probeColor
    /**
     * Maps probeColor to 1 to 4; null, "probe1" or any other value falls to 1, and since the
     * matches exclude each other the check order does not matter.
     */
    fun probeIndex(): Int {
        return when {
            isProbe4() -> 4
            isProbe2() -> 2
            isProbe3() -> 3
            else -> 1
        }
    }

    /**
     * Null unless all five fields it copies are non-null; the source is always "notification", and
     * event, temperatures and cooking state are not carried over.
     */
    fun toDeeplinkBean(notifyId: Int) = if (messageType != null && deviceModel != null && deviceId != null && cookUuid != null && probeColor != null){
        LiveNotifyDeeplinkBean(messageType, deviceModel, deviceId, cookUuid, probeColor, "notification", notifyId)
    }else null

    /**
     * Needs only deviceModel, deviceId and probeColor, so it can succeed where toDeeplinkBean
     * returns null.
     */
    fun toNotifyIdInfo(notifyId: Int) = if (deviceModel != null && deviceId != null && probeColor != null) {
        NotifyIdInfo(
            deviceId, deviceModel, probeColor, notifyId
        )
    } else null
}

const val LIVE_ACTIVITY = "live-activity"

/**
 * Event is "update" while the probe is working (in a cook), else "end"; the unit letter comes
 * from the current setting at each call.
 */
fun MqttProbeStatBean.toLiveNotifyBean(isWorking: Boolean, deviceModel: String?, deviceId: String?): LiveNotifyBean =
    LiveNotifyBean(
        LIVE_ACTIVITY,
        if (isWorking) "update" else "end",
        cookingState,
        curTemperature,
        curAmbientTemperature,
        if (AppSettings.temperatureFahrenheit) "F" else "C",
        curRemainedSec.toInt(),
        deviceModel,
        deviceId,
        cookUuid,
        probeColor
    )
