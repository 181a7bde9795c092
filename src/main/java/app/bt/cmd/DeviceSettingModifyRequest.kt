/*
 * Parses a device's settings-change payload and derives one US-or-metric choice from its first
 * non-empty unit field. It applies that choice to all three local unit settings, then sends the
 * resulting labels to the server.
 */
package app.bt.cmd

import app.analytics.util.AppUtils
import app.core2.AppContext
import app.core2.DebugFlags
import app.debug.DebugLogger
import app.logging.LogConfig
import app.mqtt2.AppSettings
import com.dorvitec.api.bean.ApiUserSettingBean
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData
import util.Utils

/**
 * 同步设备设置。
 */
fun deviceSettingModifyRequest(str: String?) {
    // A null payload changes nothing.
    if (str == null) return
    val deviceSettingModify = AppContext.gson.fromJson<BtWTCmdData.DeviceSettingModify>(
        str,
        DeviceSettingModifyTypeToken().type
    )
    var isUs: Boolean? = null
    val tempUnit = deviceSettingModify.temperatureUnit
    // Units are checked in a fixed order: temperature, then length, then weight. With
    // temperatureUnit "C" and lengthUnit "inch", the result is false, because only the temperature
    // unit is read. Any value other than "F", "inch" or "oz" also gives false.
    if (!tempUnit.isNullOrEmpty()) {
        isUs = deviceSettingModify.temperatureUnit == "F"
    } else {
        val lengthUnit = deviceSettingModify.lengthUnit
        if (!lengthUnit.isNullOrEmpty()) {
            isUs = deviceSettingModify.lengthUnit == "inch"
        } else {
            val weightUnit = deviceSettingModify.weightUnit
            if (!weightUnit.isNullOrEmpty()) {
                isUs = deviceSettingModify.weightUnit == "oz"
            }
        }
    }
    if (DebugFlags.isDebug || DebugFlags.isTrace)
        DebugLogger.log("device Setting Modify isUs $isUs (${Thread.currentThread()})")
    if (LogConfig.isDebugEnabled())
        Utils.reportError("device Setting Modify isUs $isUs", " (", Thread.currentThread(), ")")
    // isUs stays null only when all three units are null or empty; then no setting is touched and
    // nothing is synced.
    if (isUs != null) {
        AppSettings.setTemperatureFahrenheit(isUs)
        AppSettings.setLengthUnitInch(isUs)
        AppSettings.setWeightOunces(isUs)
        // The labels are read back from AppSettings after the setters run, so the server gets
        // AppSettings' own unit strings, not the raw payload values.
        val apiUserSettingBean = ApiUserSettingBean()
        apiUserSettingBean.temperatureUnit = AppSettings.getTemperatureUnit()
        apiUserSettingBean.lengthUnit = AppSettings.getLengthUnitLabel()
        apiUserSettingBean.weightUnit = AppSettings.getWeightUnitLabel()
        AppUtils.syncUserSetting(apiUserSettingBean)
    }
}
