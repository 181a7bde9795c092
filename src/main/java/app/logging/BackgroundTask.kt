/*
 * Runs one of several housekeeping jobs, chosen by the integer id fixed at construction, so one
 * Runnable type can be posted with a different id for each job. Id 0 deletes log files last
 * modified more than fifteen days ago, and FileLog posts it to its log thread twenty seconds after
 * creating that thread. Id 1 walks the device managers and sends each trusted one a settings
 * command built from the current unit preferences. Other ids dismiss UI, tear down or retry the
 * MQTT connection, or republish the Bluetooth state.
 */
package app.logging

import app.ble.BleScanManager
import app.selsaria.SelsariaDeviceManager
import app.selsaria.CustomMsgCallback
import app.bt.cmd.CmdBuilder
import app.bt.cmd.CmdValidator
import app.core2.DebugFlags
import app.mqtt.MqttConnectionManager
import app.mqtt2.AppSettings
import app.mqtt2.DeviceTypes
import app.toast.ToastManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.dorvitec.module.ble.scan.BleSwitchReceiver
import com.dorvitec.ui.module.bt_direct.SelsariaDevice.BtCmdWrap
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData.SettingModify
import common.util.CommonUtils
import app.debug.DebugLogger
import livedata.LiveDataUtils
import log.Logger2
import app.codec.CmdEncoder
import java.io.File
import ui.dialog2.DorvitecBottomSheetFragment

/**
 * The id is read only in run, so an instance performs the same job each time it is run.
 */
class BackgroundTask(@JvmField val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> purgeOldLogs()
            1 -> pushDeviceStateToCloud()
            2 -> CrashlyticsWorker.c()
            3 -> ToastManager.dismissAll(false, true)
            4 -> {
                // The sheet is reached through a reference that may be null or cleared, and it is
                // dismissed only while still resumed and visible; dismissAllowingStateLoss avoids
                // the exception a plain dismiss raises after the host has saved its state.
                val ref = DorvitecBottomSheetFragment.instanceRef
                if (ref != null) {
                    val sheet = ref.get()
                    if (sheet != null && sheet.isResumed && sheet.isVisible) {
                        sheet.dismissAllowingStateLoss()
                    }
                }
            }
            5 -> {
                Logger2.log("MQTT: destroy when app come into background")
                // When no helper exists, nothing is destroyed.
                MqttConnectionManager.helper?.destroy()
            }
            6 -> MqttConnectionManager.scheduleConnect("retryMqtt cycle...", false)
            7 -> {
                // The receiver's last Bluetooth state goes both to the scan LiveData and to the
                // optional callback; if no state has been recorded yet, neither is updated.
                val state = BleSwitchReceiver.mBluetoothOn
                if (state != null) {
                    LiveDataUtils.setLiveValue(BleScanManager.stateLiveData, state)
                    BleSwitchReceiver.callback?.invoke(state)
                }
            }
            else -> {
                val t = AlarmManagerSchedulerBroadcastReceiver.a
            }
        }
    }

    /** taskId = 0 — Delete log files older than 15 days. */
    private fun purgeOldLogs() {
        // A missing directory or a null listFiles result leaves the count at zero, and that zero
        // is still logged.
        val logDir = File(LogConfig.getLogDirectory())
        var deletedCount = 0
        if (logDir.exists()) {
            logDir.listFiles()?.forEach { file ->
                if (file.exists()) {
                    // A failure on one file is printed and skipped, so the remaining files are
                    // still checked.
                    try {
                        val age = System.currentTimeMillis() - file.lastModified()
                        // Fifteen days is 15 × 24 × 60 × 60 × 1000 = 1,296,000,000 ms, so a file
                        // sixteen days old (about 1,382,400,000 ms) is deleted and one fourteen
                        // days old is kept.
                        if (age > 15L * 24L * 60L * 60L * 1000L) {
                            // Only files that delete reports as removed are counted.
                            if (file.delete()) deletedCount++
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        CommonUtils.logDebug(deletedCount, "clear old log file over! ", "FileLog")
    }

    /** taskId = 1 — Send the current unit settings as a SettingModify command to every flagged device. */
    private fun pushDeviceStateToCloud() {
        for (manager in SelsariaDeviceManager.devicesByMac.values) {
            // Managers whose trusted flag is false get no command.
            if (!manager.trusted) continue
            val deviceType = DeviceTypes.getDeviceTypeName(manager.connectId)
            val deviceTypeInfo = DeviceTypes.findDeviceByType(deviceType)
            // The lookup result is asserted non-null, so a type with no entry throws here and ends
            // the pass for all remaining managers.
            val cmdName = deviceTypeInfo!!.settingModifyTopic
            val mqttDeviceInfo = manager.mqttDeviceInfo
            // Without MQTT device info the command cannot be addressed, so this manager is skipped
            // after the gap is logged: to the debug logger when a debug flag is set, and to the
            // thread log when file logging is on.
            if (mqttDeviceInfo == null) {
                if (DebugFlags.isEnabled || DebugFlags.isForced) {
                    DebugLogger.log(
                        CommonUtils.concatThread("基础的Mqtt信息 mqttDeviceInfo == null (", Thread.currentThread(), ")"),
                    )
                }
                if (LogConfig.isDebugEnabled()) {
                    CommonUtils.logThread("基础的Mqtt信息 mqttDeviceInfo == null (", Thread.currentThread(), ")")
                }
            } else {
                // The same random id goes into both the JSON command and the wrapper posted to the
                // device.
                val cmdId = CmdBuilder.randomId()
                // Only the length, temperature and weight unit fields carry values; every other
                // SettingModify field is null.
                val cmdData = Logger2.toJson(
                    SettingModify(
                        null, null,
                        AppSettings.getLengthUnitLabel(),
                        AppSettings.getTemperatureUnit(),
                        AppSettings.getWeightUnitLabel(),
                        null, null, null,
                    ),
                )
                val cmdJson = CmdBuilder.createCmdData(
                    mqttDeviceInfo.deviceId, mqttDeviceInfo.deviceType, cmdId, cmdName, cmdData,
                ).json
                val cmdBytes = CmdEncoder.encode(cmdJson)
                // If encoding yields null, the command for this manager is dropped without
                // logging.
                if (cmdBytes != null) {
                    val supported = CmdValidator.isSupportedCmd(cmdName)
                    manager.postCustomMsg(
                        BtCmdWrap(cmdId, cmdJson, cmdBytes, supported, 8000L),
                        false,
                        CustomMsgCallback(cmdName, supported),
                    )
                }
            }
        }
    }
}
