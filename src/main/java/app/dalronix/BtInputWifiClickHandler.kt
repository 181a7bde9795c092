/*
 * Handles three kinds of fragment callback, chosen by kind: 0 runs the Wi-Fi configuration click,
 * 1 takes a Boolean state that shows or hides the error title and then revalidates, and any other
 * value takes a String and returns a fresh validation result. The click path validates the input,
 * then checks Bluetooth, the device and its send readiness before it builds and sends a config
 * command. Two fragment flags gate it: connected is set before a connection attempt and blocks
 * another attempt while it is true, and initialized blocks a second config request until
 * configWifiResultCoroutine clears it. Every send outcome, including local failures, reaches that
 * coroutine through onResult on the fragment's lifecycle scope.
 */
package app.dalronix

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ble.BleScanManager
import app.bt.cmd.CmdBuilder
import app.codec.CmdEncoder
import log.Logger2
import app.core2.AppContext
import app.core2.DebugFlags
import app.debug.DebugLogger
import app.logging.FileLog
import app.logging.LogConfig
import app.support.TextViewHelper
import com.dorvitec.api.bean.ApiLogPrintBean
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentBtInputWifiBinding
import com.dorvitec.ui.module.bt_direct.SelsariaDevice.BtCmdWrap
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData.ConfigWifi
import app.bt.cmd.CmdValidator
import com.dorvitec.ui.module.pair_device_wt.wifi.BtInputWifiV2Fragment
import kotlinx.coroutines.launch

class BtInputWifiClickHandler(
    private val thisRef: BtInputWifiV2Fragment,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as View
                val bind = thisRef.binding
                bind.normalInput.editText.clearFocus()
                bind.passwordInput.editText.clearFocus()
                // Validation runs with true here, and the title view becomes visible only when
                // validation fails.
                val isValid = thisRef.validateInput(thisRef.getInputText(), true)
                TextViewHelper.setVisible(bind.title, !isValid)
                if (isValid) {
                    val wifiName = bind.normalInput.editText.text.toString()
                    val text = bind.passwordInput.editText.text
                    // A null or empty password becomes "", so pw is never null when it is passed
                    // to ConfigWifi.
                    val pw = if (text.isNullOrEmpty()) "" else text.toString()
                    // Each precondition failure below reports its own code and returns without
                    // setting initialized, so a later tap can try again.
                    if (!BleScanManager.isBluetoothEnabled()) {
                        val mds = AppContext.getFormattedString(R.string.dev_contorl_ble_connect_fail)
                        thisRef.reportApiLog(
                            ApiLogPrintBean("A2002", "ERROR_BT_NOT_ENABLE", mds, thisRef.sn),
                            mds, "A2002", true
                        )
                        return Unit
                    }
                    val device = thisRef.selsariaDevice
                    if (device == null) {
                        val mds = AppContext.getFormattedString(R.string.dev_contorl_ble_connect_fail)
                        thisRef.reportApiLog(
                            ApiLogPrintBean("A2003", "ERROR_BT_NO_DEVICE", mds, thisRef.sn),
                            mds, "A2003", true
                        )
                        // initSelsaria is called, but this tap still ends here and nothing is
                        // sent.
                        thisRef.initSelsaria()
                        return Unit
                    }
                    val enableSend = device.isSendEnabled()
                    Logger2.log(
                        "makeSureeBtEnable:: 是否Blufi已经可以通信 enableSend = $enableSend",
                        "SelsariaDevice_BtInputWifiV2"
                    )
                    // Only a false result takes this branch. The connection attempt starts only
                    // while connected is false, and every tap in this state returns without
                    // sending.
                    if (enableSend == false) {
                        Logger2.log(
                            "makeSureeBtEnable:: 是否在尝试连接中 = ${thisRef.connected}",
                            "SelsariaDevice_BtInputWifiV2"
                        )
                        if (!thisRef.connected) {
                            thisRef.setConfigButtonState(true)
                            thisRef.connected = true
                            thisRef.selsariaDevice?.isSendEnabled(makeSure = true)
                            // Give the connection attempt 10 s before the timeout runs
                            val connectTimeout = thisRef.resultCallback
                            // Removing the callback before posting it leaves a single pending
                            // resultCallback, so a repeated start does not stack timeouts.
                            bind.button.removeCallbacks(connectTimeout)
                            bind.button.postDelayed(connectTimeout, 10000L)
                        }
                        return Unit
                    }
                    // initialized stays true from here until configWifiResultCoroutine resets it,
                    // so taps made while a request is in flight are only logged.
                    if (thisRef.initialized) {
                        Logger2.log("当前正在请求中，不重复请求", "SelsariaDevice_BtInputWifiV2")
                    } else {
                        thisRef.initialized = true
                        thisRef.setConfigButtonState(true)
                        Logger2.log("configWifi:: start", "SelsariaDevice_BtInputWifiV2")
                        val selsariaDevice = thisRef.selsariaDevice
                        if (selsariaDevice != null) {
                            // Every outcome, success or failure, goes to configWifiResultCoroutine
                            // on the fragment's lifecycleScope together with the entered wifiName,
                            // and msg becomes its tag argument.
                            val onResult: (Boolean, Int?, String?) -> Unit = { isSuc, code, msg ->
                                thisRef.lifecycleScope.launch {
                                    configWifiResultCoroutine(thisRef, isSuc, code, wifiName, msg)
                                }
                            }
                            val deviceInfo = selsariaDevice.mqttDeviceInfo
                            // The command needs deviceId and deviceType, so without mqttDeviceInfo
                            // the request fails locally with code 1001, which the result coroutine
                            // reports as D1001.
                            if (deviceInfo == null) {
                                if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
                                    DebugLogger.print(
                                        "notifyDeviceBindResult3:: mqttDeviceInfo null (${Thread.currentThread()})"
                                    )
                                }
                                if (FileLog.isEnabled()) {
                                    // The sink is read, but nothing is written to the file log here
                                    val sink = LogConfig.sink
                                    "notifyDeviceBindResult3:: mqttDeviceInfo null (${Thread.currentThread()})"
                                }
                                onResult(false, 1001, null)
                            } else {
                                // The payload is the JSON of ConfigWifi(wifiName, pw), wrapped
                                // with the device id and type, a random message id and the
                                // BT:Config:WIFI command name, then encoded to bytes.
                                val msgId = CmdBuilder.randomId()
                                val data = Logger2.toJson(ConfigWifi(wifiName, pw))
                                val json = CmdBuilder.createCmdData(
                                    deviceInfo.deviceId,
                                    deviceInfo.deviceType,
                                    msgId,
                                    "BT:Config:WIFI",
                                    data
                                ).json
                                val bytes = CmdEncoder.encode(json)
                                // A null encoding, or sendCmd returning false, also fails with
                                // 1001; otherwise the device callback delivers the result later.
                                if (bytes != null) {
                                    // Whether a response is awaited depends on CmdValidator
                                    // treating BT:Config:WIFI as supported.
                                    val needResponse = CmdValidator.isSupportedCmd("BT:Config:WIFI")
                                    if (!selsariaDevice.sendCmd(
                                            BtCmdWrap(msgId, json, bytes, needResponse, 30000L),
                                            false
                                        ) { isSuc, code, msg -> onResult(isSuc, code, msg) }
                                    ) {
                                        onResult(false, 1001, null)
                                    }
                                } else {
                                    onResult(false, 1001, null)
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val state = p1 as Boolean
                val bind = thisRef.binding
                val errorText = bind.title
                // false shows the error title and true hides it with makeGone, and then the input
                // is revalidated with the same true flag as the click path.
                if (!state) {
                    TextViewHelper.show(errorText)
                } else {
                    TextViewHelper.makeGone(errorText)
                }
                thisRef.validateInput(thisRef.getInputText(), true)
                return Unit
            }
            else -> {
                // Any other kind expects a String and returns the result of validateInput called
                // with false instead of true, and it leaves the title view untouched.
                p1 as String
                return thisRef.validateInput(thisRef.getInputText(), false)
            }
        }
    }
}
