/*
 * Turns a JSON envelope with cmdType and cmdData fields into a typed command object, and offers a
 * small lookup of device binding state. parseCommand reads the envelope with org.json. It then
 * either deserializes cmdData into a class the caller gives, or picks a BtWTCmdData type. That
 * type comes first from the device-specific topics of the model that DeviceTypes finds for
 * cmdType, then from a fixed set of command strings. A missing field or an unmatched command gives
 * null, but malformed JSON is not caught here and propagates to the caller. isDeviceBound reads
 * the shared MQTT device list held in LiveData.
 */
package app.bt.cmd

import app.core2.AppContext
import app.device.InitialValueProvider
import app.mqtt2.DeviceTypes
import app.mqtt2.MqttDeviceManager
import com.google.gson.GsonBuilder
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData
import com.dorvitec.ui.module.bt_direct.wt_cmd.CommandConstants
import livedata.LiveDataUtils
import org.json.JSONObject

/**
 * BT 指令解析入口。
 */
object BtCommandParser {
    @JvmField
    val deviceLazy = lazy { InitialValueProvider(24)() as androidx.lifecycle.MutableLiveData<Any?> }
    /**
     * Same pattern as deviceLazy, built from provider 25 instead of 24.
     */
    @JvmField
    val mqttDeviceLazy = lazy { InitialValueProvider(25)() as androidx.lifecycle.MutableLiveData<Any?> }

    fun isDeviceBound(deviceId: String): Boolean {
        // A LiveData with no value gives a null list, which falls through to false.
        val list = LiveDataUtils.valueOf(MqttDeviceManager.deviceListLiveData) as List<MqttDeviceInfoBean>?

        if (list != null) {
            for (bean in list) {
                if (bean.deviceId == deviceId) {
                    // The first entry with this id decides, so later duplicates are never checked.
                    // Only the exact string "bind" counts as bound.
                    return bean.bindStatus == "bind"
                }
            }
        }
        return false
    }
    /** The type code of a device model ("WT02" gives 2, as DeviceTypes has it), or null for an unknown one. */
    @JvmStatic
    fun parseIntOrNull(text: String?): Int? = text?.let { DeviceTypes.getDeviceTypeCode(it) }

    @JvmStatic
    fun parseCommand(targetType : Class<*>?,str: String?) : CommandConstants? {
        if (str != null) {
            val jsonObject = JSONObject(str)
            // A missing cmdType becomes null, which matches no branch of the when below.
            val cmdType = if (jsonObject.has("cmdType")) {
                jsonObject.getString("cmdType")
            } else {
                null
            }
            // Without cmdData nothing is parsed, even when cmdType is known.
            if (jsonObject.has("cmdData")) {
                val cmdDataJson = jsonObject.getString("cmdData")
                // A given targetType skips all cmdType dispatch and uses a fresh default Gson
                // instead of AppContext.gson.
                if(targetType != null){
                    val gson = GsonBuilder().create()
                    // The safe cast returns null when the parsed object does not implement
                    // CommandConstants.
                    return gson.fromJson(cmdDataJson,targetType) as? CommandConstants
                }
                // Device-specific topics are checked before the fixed command types
                if (DeviceTypes.findDeviceByModel(cmdType)?.let { it.statusReportTopic == cmdType } == true) {
                    return AppContext.gson.fromJson<BtWTCmdData.StatusReport>(
                        cmdDataJson,
                        StatusReportTypeToken().type
                    )
                }
                if (DeviceTypes.findDeviceByModel(cmdType)?.let { it.probeSearchTopic == cmdType } == true) {
                    return AppContext.gson.fromJson<BtWTCmdData.ProbeSearch>(
                        cmdDataJson,
                        ProbeSearchTypeToken().type
                    )
                }
                if (DeviceTypes.findDeviceByModel(cmdType)?.let { it.cookingActionTopic == cmdType } == true) {
                    return AppContext.gson.fromJson<BtWTCmdData.CookingAction>(
                        cmdDataJson,
                        CookingActionTypeToken().type
                    )
                }
                if (DeviceTypes.findDeviceByModel(cmdType)?.let { it.alertDismissTopic == cmdType } == true) {
                    return AppContext.gson.fromJson<BtWTCmdData.AlertDismiss>(
                        cmdDataJson,
                        AlertDismissTypeToken().type
                    )
                }
                if (DeviceTypes.findDeviceByModel(cmdType)?.let { it.settingModifyTopic == cmdType } == true) {
                    return AppContext.gson.fromJson<BtWTCmdData.SettingModify>(
                        cmdDataJson,
                        SettingModifyTypeToken().type
                    )
                }
                // These command strings are the same for every model. An unknown string leaves the
                // when and reaches the null below.
                when (cmdType) {
                    "BT:user:unbind" -> return AppContext.gson.fromJson<BtWTCmdData.BTUnbind>(
                        cmdDataJson,
                        BtUnbindTypeToken().type
                    )
                    "BT:apply:trust" -> return AppContext.gson.fromJson<BtWTCmdData.ApplyTrust>(
                        cmdDataJson,
                        ApplyTrustTypeToken().type
                    )
                    "BT:cooking:data" -> return AppContext.gson.fromJson<BtWTCmdData.BTCookingData>(
                        cmdDataJson,
                        BtCookingDataTypeToken().type
                    )
                    "device:cmd:receipt" -> return AppContext.gson.fromJson<BtWTCmdData.BtReceipt>(
                        cmdDataJson,
                        BtReceiptTypeToken().type
                    )
                    "BT:cooking:data:request" -> return AppContext.gson.fromJson<BtWTCmdData.CookingDataRequest>(
                        cmdDataJson,
                        CookingDataRequestTypeToken().type
                    )
                    "device:user:unbind" -> return AppContext.gson.fromJson<BtWTCmdData.DeviceUnbind>(
                        cmdDataJson,
                        DeviceUnbindTypeToken().type
                    )
                }

            }
            // Reached when cmdData is absent or cmdType matched nothing.
            return  null
        }
        // A null input string gives null without any parsing.
        return null
    }
}
