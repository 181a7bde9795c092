/*
 * Defines the JSON payload classes used in commands and reports exchanged with a device, each
 * mapped field-by-field by Gson. Every field is nullable and defaults to null, so a payload
 * missing a key still builds, and it is the caller's job to check for absent values. Most classes
 * extend CommandConstants, while Probe, SetParam, CookingData and WifiBean are plain value types
 * nested inside other payloads. @Keep stops code shrinking from renaming or removing these
 * classes, so their reflected field names keep matching the JSON keys. CookingAction is the only
 * command with a validity check, and it relies on CookingData.isValid for cooks started from a
 * phone client.
 */
package com.dorvitec.ui.module.bt_direct.wt_cmd

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Has no state of its own and only groups the nested payload classes under one name.
 */
class BtWTCmdData {
    @Keep
    data class DeviceSettingModify(
            val temperatureUnit: String? = null,
            val lengthUnit: String? = null,
            val weightUnit: String? = null
    ): CommandConstants()

    @Keep
    data class SettingModify(
            val screenSleepTime: Int? = null,
            val language: String? = null,
            val lengthUnit: String? = null,
            val temperatureUnit: String? = null,
            val weightUnit: String? = null,
            val screenBrightness: String? = null,
            val volume: String? = null,
            val readyNotification: Int? = null
    ): CommandConstants() {
        companion object
    }

    @Keep
    data class BtReceiptOnlyResult(
            val result: String?
    ): CommandConstants()

    @Keep
    data class BtReceipt(
            val cmdId: String? = null,
            val cmdType: String? = null,
            val executeResult: String? = null,
            val deviceStatus: String? = null,
            val cmdError: Int? = null,
            val errorReason: String? = null,
        val deviceLang: String? = null,
        val screenSleepTime: Int? = null,
        val screenBrightness: String? = null,
        val volume: String? = null,
        val readyNotification: Int? = null
    ): CommandConstants() {
        /**
         * The tempCmdType parameter is non-null, so a receipt with a null cmdType never passes.
         * For example, cmdType "probe" with executeResult "Success" returns false because the
         * comparison is case-sensitive.
         */
        fun checkSuc(tempCmdType: String): Boolean {
            return (cmdType == tempCmdType && executeResult == "success")
        }
    }

    /**
     * The ssid field is written and read under the JSON key "SSID", not "ssid".
     */
    @Keep
    data class ConfigWifi(
            @SerializedName("SSID") val ssid: String? = null,
            val password: String? = null
    ): CommandConstants()

    @Keep
    data class ApplyTrust(
            val userId: String? = null,
            val deviceModel: String? = null,
            val mode: String? = null,
            val lengthUnit: String? = null,
            val temperatureUnit: String? = null,
            val weightUnit: String? = null
    ): CommandConstants() {
        companion object {

        }
    }

    /**
     * Probe is not a command; it appears as an element of StatusReport.probes.
     */
    @Keep
    data class Probe(
            val areaTemperature: List<Int>? = null,
            val temperaturePercentile: List<Int>? = null,
            val batteryValue: Double? = null,
            val cookUuid: String? = null,
            val cookingState: String? = null,
            val curAmbientTemperature: Double? = null,
            val curCookSec: Long? = null,
            val curTemperature: Double? = null,
            val deviceSn: String? = null,
            val probeColor: String? = null,
            val setParams: List<SetParam>? = null,
            val startClient: String? = null,
            val totalCookSec: Long? = null
    )

    @Keep
    data class SetParam(
            val setTemperature: Int? = null
    )

    @Keep
    class CookingAction(
            val probeColor: String? = null,
            val cookingAction: Int? = null,
            val cookUuid: String? = null,
            val startClient: String? = null,
            val cookingState: String? = null,
            val totalCookSec: Int? = null,
            val curCookSec: Int? = null,
            val setParams: List<SetParam>? = null,
            val cookingData: CookingData? = null
    ): CommandConstants() {
        /**
         * Works out eight separate flags and returns true only when every one of them holds; any
         * null field that a rule needs makes the result false.
         */
        fun isValid(): Boolean {

            val cookingFlag = if (cookingAction != null) {
                // Only actions 1, 2 and 3 are accepted, so a value such as 0 or 4 fails.
                cookingAction in 1..3
            } else {
                false
            }

            // Action 2 accepts any startClient, even null. Other actions need one of the three
            // client strings, which match the companion constants.
            val clientFlag = if (cookingAction == 2 || startClient == "android" || startClient == "ios" || startClient == "device") {
                true
            } else  {
                false
            }

            // Every action except 2 needs a non-empty list of non-null set params
            val setParamFlag = if (cookingAction == 2) {
                true
            } else {
                // A null list makes the safe call return null, which is not false, so the next
                // line runs and rejects it. A list that contains a null element makes all return
                // false, so the check fails.
                if (setParams?.all { it != null } != false) {
                    setParams != null && setParams.isNotEmpty()
                } else {
                    false
                }
            }

            // Only action 3 limits cookingState to the four companion states; other actions ignore
            // the field.
            val cookingStateFlag = if (cookingAction == 3){
                if (cookingState == "cooking" ||
                        cookingState == "remove" ||
                        cookingState == "ready" ||
                        cookingState == "resting") {
                    true
                } else {
                    false
                }
            } else {
                true
            }

            // Action 3 needs both time values, but zero counts as present.
            val timeFlag = if (cookingAction == 3) {
                (totalCookSec != null && curCookSec != null)
            } else {
                true
            }

            // A device-started cook skips this check. An android or ios start with no cookingData
            // evaluates to false.
            val apiFlag = if (startClient == "android" || startClient == "ios") {
                cookingData?.isValid() ?: false
            } else {
                true
            }

            // Blank strings such as " " fail in the same way as null for probeColor and cookUuid.
            return !probeColor.isNullOrBlank()
                    && cookingFlag
                    && !cookUuid.isNullOrBlank()
                    && clientFlag
                    && setParamFlag
                    && cookingStateFlag
                    && timeFlag
                    && apiFlag
        }

        companion object {
            const val CLIENT_ANDROID = "android"
            const val CLIENT_DEVICE = "device"
            const val CLIENT_IOS = "ios"
            const val STATE_COOKING = "cooking"
            const val STATE_READY = "ready"
            const val STATE_REMOVE = "remove"
            const val STATE_RESTING = "resting"
        }
    }

    @Keep
    data class CookingData(
            val dataType: String? = null,
            val dataId: String? = null,
            val dataName: String? = null,
            val dataImgUrl: String? = null
    ) {
        companion object {
            const val TYPE_CUSTOM = "custom"
            const val TYPE_GUIDE = "guide"
            const val TYPE_MANUAL = "manual"
        }

        /**
         * Returns true only for one of the three known dataType values when dataId, dataName and
         * dataImgUrl are all non-blank. For example, a "guide" entry with an empty dataImgUrl is
         * invalid.
         */
        fun isValid(): Boolean {
            if (dataType == TYPE_CUSTOM || dataType == TYPE_GUIDE || dataType == TYPE_MANUAL) {
                if (!dataId.isNullOrBlank() && !dataName.isNullOrBlank() && !dataImgUrl.isNullOrBlank()) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * The probes field holds one Probe for each reported probe. It can be null, and it can be
     * empty.
     */
    @Keep
    class StatusReport(
            val batteryStatus: String? = null,
            val batteryValue: Double? = null,
            val connectStatus: String? = null,
            val globalStatus: String? = null,
            val probes: List<Probe>? = null,
            val screenSleepTime: Double? = null,
            val wifiRssi: Double? = null,
            val hasWifiConfig: Boolean? = null,
            val lastSetTemperature: Long? = null
    ): CommandConstants()

    @Keep
    data class PairResult(
            val result: String? = null
    ): CommandConstants()

    /** Asks the device for the Wi-Fi networks it sees; the command carries no fields. */
    @Keep
    class WifiRequest: CommandConstants()

    /**
     * Like ConfigWifi, this class maps ssid to the key "SSID"; it is one entry in a list of
     * visible networks.
     */
    @Keep
    data class WifiBean(
            @SerializedName("SSID") val ssid: String? = null,
            val rssi: Int? = null,
            val pwLen: Int? = null,
            val connected: Boolean? = null
    )

    /**
     * Like WifiRequest, this class and the ones below declare no fields of their own, so the class
     * type alone identifies the command.
     */
    @Keep
    class ProbeRequest: CommandConstants()

    @Keep
    class ProbeSearch: CommandConstants()

    @Keep
    class AlertDismiss: CommandConstants()

    @Keep
    class BTUnbind: CommandConstants()

    @Keep
    class BTCookingData: CommandConstants()

    @Keep
    class CookingDataRequest: CommandConstants()

    @Keep
    class DeviceStatusRequest: CommandConstants()

    @Keep
    class DeviceUnbind: CommandConstants()
}
