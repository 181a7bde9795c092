/*
 * Routes the Bluetooth pairing screen's events to one of eleven branches chosen by an integer
 * kind: button clicks, bind-request results, the unit picker's choice, device status messages and
 * a timeout. Kind 0 attaches new handlers to an ObservableResult, so that a bind success arrives
 * as kind 10 and a failure as kind 11. Kind 11 falls into the else branch. The branches share
 * state through fragment fields. Kind 10 fills pendingDeviceName, pendingDeviceType and
 * hasStarted. Kind 8 then reads pendingDeviceName and sets autoStart, and kind 3 reads autoStart
 * when Done is pressed. Both kind 8 and kind 10 set the label of the bottom button, so whichever
 * runs last decides it.
 */
package app.pairing.selsaria

import com.dorvitec.dorvitec.R
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.ObservableResult
import app.core.Resource
import app.core2.AppContext
import app.core2.DebugFlags
import app.media.MediaCodecFactory
import app.media2.MediaHelper
import app.mqtt2.AppSettings
import app.mqtt2.SessionManager2
import app.mqtt2.saveUserSetting
import app.support.CommonUtils
import app.ui.callbacks.ActionDispatcher
import app.util.AndroidUtils
import app.bt.cmd.BtCommandParser
import app.bt.cmd.CmdBuilder
import app.bt.cmd.CmdValidator
import app.selsaria.SelsariaDeviceManager
import app.selsaria.PairingCallback
import app.debug.DebugLogger
import app.codec.CmdEncoder
import ui.FragmentUtils
import com.dorvitec.api.bean.ApiBindDeviceBean
import com.dorvitec.api.bean.ApiLogPrintBean
import com.dorvitec.api.bean.ApiUserSettingBean
import com.dorvitec.api.bean.mqtt.ReduceBean
import com.dorvitec.dorvitec.databinding.FragmentBtPairingV2Binding
import com.dorvitec.ui.common.fragment.EditTextFragment
import com.dorvitec.ui.module.bt_direct.SelsariaDevice
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData
import com.dorvitec.ui.module.devices.DevicesH5SubFragment
import com.dorvitec.ui.module.pair_device_wt.connect.BtConnectingV2Fragment
import com.dorvitec.ui.module.pair_device_wt.find.BtFindDevicesV2Fragment
import com.dorvitec.ui.module.pair_device_wt.wifi.SearchWifiV2Fragment
import ui.dialog2.DorvitecBottomSheetFragment
import bluetooth.pair.ApiDictHelper
import log.Logger2
import java.lang.ref.WeakReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The kind is fixed when the handler is built, and it also fixes the type p1 must have: an
 * ObservableResult for 0, a View for the clicks, a String for 7 and 9, and a Resource for 8, 10
 * and the else branch.
 */
class BtConnectingClickHandler(
    val fragment: BtConnectingV2Fragment,
    val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * Each branch casts p1 without a check, so pairing a handler with the wrong kind of argument
     * fails at the cast.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val observable = p1 as ObservableResult
                // Each callback is a fresh handler on the same fragment, so the results reach
                // kinds 10 and 11 with their Resource as p1.
                observable.successCallback = BtConnectingClickHandler(fragment, 10)
                observable.failCallback = BtConnectingClickHandler(fragment, 11)
                Unit
            }
            1 -> {
                p1 as View?
                BtConnectingV2Fragment.defaultConfig.let {
                    // The name-edit sheet opens only after the pairing has timed out; before that,
                    // the click has no effect.
                    if (fragment.hasTimedOut) {
                        // These values come from the bind result in kind 10. pendingDeviceType
                        // holds the bound device's deviceName, and pendingDeviceName holds its
                        // deviceId.
                        val deviceName = fragment.pendingDeviceType
                        val deviceId = fragment.pendingDeviceName
                        val title = fragment.getString(R.string.devices_name)
                        val childFragmentManager = fragment.childFragmentManager
                        // Edit dialog parameters, hosted in a bottom sheet
                        val params = Bundle()
                        params.putInt("DORVITEC_PARAMS_1", 2)
                        params.putString("DORVITEC_PARAMS_2", deviceName)
                        // The same name string goes under both DORVITEC_PARAMS_2 and
                        // DORVITEC_PARAMS_3.
                        params.putString("DORVITEC_PARAMS_3", deviceName)
                        params.putString("DORVITEC_PARAMS_4", title)
                        params.putString("deviceId", deviceId)
                        // The flag is 1 in dark theme and 0 otherwise, and it is passed to the
                        // sheet as DORVITEC_PARAMS_2.
                        val style = if (AppContext.darkTheme) 1 else 0
                        val dialog = DorvitecBottomSheetFragment(true)
                        val args = Bundle()
                        // The sheet receives the hosted fragment's class, and the edit parameters
                        // go nested under DORVITEC_PARAMS_3.
                        args.putSerializable("DORVITEC_PARAMS_1", EditTextFragment::class.java)
                        args.putInt("DORVITEC_PARAMS_2", style)
                        args.putBundle("DORVITEC_PARAMS_3", params)
                        args.putBoolean("canCancel", true)
                        dialog.arguments = args
                        dialog.show(childFragmentManager, "FragmentBottomSheetDialogV2")
                        // A WeakReference does not keep the dialog from being garbage collected
                        // once it is gone.
                        DorvitecBottomSheetFragment.instanceRef = WeakReference(dialog)
                    }
                    Unit
                }
            }
            2 -> {
                p1 as View?
                BtConnectingV2Fragment.defaultConfig.let {
                    // The text passed in is successText when Fahrenheit is set and failText
                    // otherwise. The string picked comes back through kind 7.
                    FragmentUtils.showUnitSelector(
                        fragment,
                        if (AppSettings.isFahrenheit()) fragment.successText else fragment.failText,
                        BtConnectingClickHandler(fragment, 7)
                    )
                }
            }
            3 -> {
                val view = p1 as View
                val result = BtConnectingV2Fragment.defaultConfig
                val info = fragment.selsariaDevice?.mqttDeviceInfo
                // autoStart is set in kind 8 when the device reports that it has no WiFi
                // configuration, so Done starts the WiFi search before the pages close. Any
                // missing device id or model is sent as an empty string.
                if (fragment.autoStart) {
                    SearchWifiV2Fragment.factory.startSearchWifi(
                        fragment.requireContext(), 1, info?.deviceId ?: "",
                        fragment.sn, MediaHelper.deviceModel?.deviceModel ?: "",
                        fragment.bluetoothDevice, fragment.hasStarted
                    )
                }
                // Done and Cancel close the find-devices and device pages as well as this one,
                // while Retry closes only this page.
                AndroidUtils.finishActivities(
                    BtFindDevicesV2Fragment::class.java,
                    DevicesH5SubFragment::class.java
                )
                CommonUtils.finishActivity(fragment)
                view.context?.let {
                    CommonUtils.trackClickEvent(it, "pairing_result_done_click")
                }
            }
            4 -> {
                val view = p1 as View
                val result = BtConnectingV2Fragment.defaultConfig
                AndroidUtils.finishActivities(
                    BtFindDevicesV2Fragment::class.java,
                    DevicesH5SubFragment::class.java
                )
                CommonUtils.finishActivity(fragment)
                view.context?.let {
                    CommonUtils.trackClickEvent(it, "pairing_result_cancel_click")
                }
            }
            5 -> {
                val view = p1 as View
                val result = BtConnectingV2Fragment.defaultConfig
                CommonUtils.finishActivity(fragment)
                view.context?.let {
                    CommonUtils.trackClickEvent(it, "pairing_result_retry_click")
                }
            }
            6 -> {
                p1 as View?
                BtConnectingV2Fragment.defaultConfig.let {
                    val context = fragment.requireContext()
                    // When there is no dict list, the H5 event is opened with a null value.
                    val dictList = SessionManager2.getDictList()
                    MediaCodecFactory.openH5Event(
                        60, context,
                        if (dictList != null) ApiDictHelper.getBluetoothValue("connect", dictList) else null,
                        null
                    )
                }
            }
            7 -> {
                p1 as String?
                BtConnectingV2Fragment.defaultConfig.let {
                    // Only an exact match with successText picks the imperial units. Any other
                    // string, including null, sets all three settings to false.
                    val isFahrenheit = (p1 == fragment.successText)
                    (fragment.bindingImpl.binding() as FragmentBtPairingV2Binding).thirdLabel.text = p1
                    AppSettings.apply {
                        setTemperatureFahrenheit(isFahrenheit)
                        setLengthUnitInch(isFahrenheit)
                        setWeightOunces(isFahrenheit)
                        // The bean is filled after the setters run, so it carries the units just
                        // chosen.
                        val data = ApiUserSettingBean().also { bean ->
                            bean.temperatureUnit = AppSettings.getTemperatureUnit()
                            bean.lengthUnit = AppSettings.getLengthUnitLabel()
                            bean.weightUnit = AppSettings.getWeightUnitLabel()
                        }
                        // Without a login, the choice changes only AppSettings. The save runs in
                        // lifecycleScope, so it is cancelled if the fragment's lifecycle is
                        // destroyed.
                        if (SessionManager2.isLoggedIn()) {
                            fragment.lifecycleScope.launch(
                                EmptyCoroutineContext,
                                CoroutineStart.DEFAULT,
                            ) { saveUserSetting(data) }
                        }
                    }
                }
            }
            8 -> {
                val resource = p1 as Resource<*>
                BtConnectingV2Fragment.defaultConfig.let {
                    (resource.data as ReduceBean.CmdTypeDataBean?)?.let { bean ->
                        when {
                            // Resources with any status other than 2 are ignored.
                            resource.status != 2 -> Unit
                            // The message must come from the device that was just bound. The blank
                            // check below stops a case where both ids are null from going further.
                            bean.deviceId == fragment.pendingDeviceName -> {
                                if (!fragment.pendingDeviceName.isNullOrBlank()) {
                                    val content = bean.json
                                    Logger2.log(
                                        "FromDeviceMsgParse.btReceiveData:: deviceId = " +
                                            fragment.pendingDeviceName + " pair = " + bean,
                                        fragment.logTag, null, 4
                                    )
                                    // If the content does not parse to a StatusReport, or
                                    // hasWifiConfig is null, nothing changes.
                                    val status = BtCommandParser.parseCommand(null, content) as? BtWTCmdData.StatusReport
                                    status?.hasWifiConfig?.let { hasConfig ->
                                        fragment.autoStart = !hasConfig
                                        // For example, with hasStarted false and hasConfig true
                                        // the label is Done; in every other case it is Next.
                                        val labelRes = if (!fragment.hasStarted && hasConfig) R.string.done else R.string.next
                                        (fragment.bindingImpl.binding() as FragmentBtPairingV2Binding)
                                            .bottomSuccessDone.setText(labelRes)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            9 -> {
                p1 as String?
                BtConnectingV2Fragment.defaultConfig.let {
                    // The String passed in is not used; the timeout is reported with the
                    // fragment's lastMessage.
                    fragment.onTimeout(fragment.lastMessage, null)
                }
            }
            10 -> {
                val resource = p1 as Resource<*>
                BtConnectingV2Fragment.defaultConfig.let {
                    // A null bean clears both pending fields and sets hasStarted to false.
                    val bindBean = resource.data as ApiBindDeviceBean?
                    fragment.pendingDeviceName = bindBean?.deviceId
                    fragment.pendingDeviceType = bindBean?.deviceName
                    fragment.hasStarted = bindBean?.haveWarrantyReg ?: false
                    // This matches the label rule in kind 8. Since autoStart = !hasConfig there,
                    // the R.string.done label shows only when neither hasStarted nor autoStart is
                    // set.
                    val labelRes = if (fragment.hasStarted || fragment.autoStart) {
                        R.string.next
                    } else R.string.done
                    (fragment.bindingImpl.binding() as FragmentBtPairingV2Binding).bottomSuccessDone.setText(labelRes)
                    Logger2.log(
                        "bindResultData success deviceId = " + fragment.pendingDeviceName,
                        fragment.logTag, null, 4
                    )
                    // The bar stops at 80 here. The finish and reset jobs take it to 100.
                    fragment.animateProgress(80)
                    fragment.selsariaDevice?.let { device ->
                        val deviceId = fragment.pendingDeviceName
                        // This dispatcher receives (null, false) on each local failure, and
                        // PairingCallback wraps it for the outcome of the send.
                        val callback = ActionDispatcher(fragment, 4)
                        val info = device.mqttDeviceInfo
                        // Without mqttDeviceInfo, no result is sent to the device; the gap is
                        // logged and reported as a failure.
                        if (info == null) {
                            if (DebugFlags.isDebug || DebugFlags.isVerbose) {
                                DebugLogger.print(
                                    common.util.CommonUtils.concat(
                                        "notifyDeviceBindResult1:: mqttDeviceInfo null (",
                                        Thread.currentThread(), ")"
                                    )
                                )
                            }
                            if (app.logging.LogConfig.isEnabled()) {
                                common.util.CommonUtils.logToFile(
                                    "notifyDeviceBindResult1:: mqttDeviceInfo null (",
                                    Thread.currentThread(), ")"
                                )
                            }
                            callback.invoke(null, false)
                        } else {
                            // A null id is stored as an empty string, both in the device info and
                            // in the trusted-device list.
                            val boundId = deviceId ?: ""
                            info.deviceId = boundId
                            SelsariaDeviceManager.updateTrustedDeviceList(boundId, device.connected, false)
                            // Report the pairing result to the device over Bluetooth
                            val msgId = CmdBuilder.randomId()
                            val payload = Logger2.toJson(BtWTCmdData.PairResult("success"))
                            // The command is built after info.deviceId has been updated, so it
                            // carries the newly bound id.
                            val json = CmdBuilder.createCmdData(
                                info.deviceId, info.deviceType, msgId, "BT:Pair:Result", payload
                            ).json
                            val bytes = CmdEncoder.encode(json)
                            if (bytes != null) {
                                val needsAck = CmdValidator.isSupportedCmd("BT:Pair:Result")
                                // If postCustomMsg returns false, failure is reported at once;
                                // otherwise PairingCallback handles the reply.
                                if (!device.postCustomMsg(
                                        SelsariaDevice.BtCmdWrap(msgId, json, bytes, needsAck, 8000L),
                                        true,
                                        PairingCallback(device, callback)
                                    )
                                ) {
                                    callback.invoke(null, false)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // This branch covers kind 11 (the bind failure wired in kind 0) and any other kind
                // value.
                val resource = p1 as Resource<*>
                BtConnectingV2Fragment.defaultConfig.let {
                    Logger2.log("remote bindDeviceData fail", fragment.logTag, null, 4)
                    val errorMsg = resource.message
                    // A null code becomes "0". For example, a code of 404 gives the log key
                    // "C3001-404".
                    val code = resource.code?.let { "$it" } ?: "0"
                    fragment.lifecycleScope.launch {
                        // The log is posted only after the animation has had time to run. If the
                        // fragment's lifecycle ends during the delay, nothing is posted.
                        delay(fragment.animationDuration)
                        val endpoint = "C3001"
                        val logInfo = endpoint + "-" + code
                        // A null message is sent as an empty string inside the bean but stays null
                        // in the separate argument.
                        fragment.postLog(
                            ApiLogPrintBean(logInfo, null, errorMsg ?: "", fragment.sn),
                            logInfo, errorMsg, false
                        )
                    }
                }
            }
        }
    }
}
