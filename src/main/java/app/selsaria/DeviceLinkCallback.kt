package app.selsaria

import app.selsaria.SelsariaDeviceManager as DeviceManager
import app.bt.cmd.BtCommandParser
import app.bt.cmd.WifiBeanListTypeToken
import app.core.Resource
import app.core2.AppContext
import app.log.DeviceLog
import btcmd.ChannelRegistry
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData
import org.json.JSONException
import org.json.JSONObject
import selsaria.SelsariaStateCallback

/**
 * The events of one device's Bluetooth client: link changes update the device and go on to its
 * listener; received packets are gathered into commands (UTF-8 JSON, as CmdEncoder writes them).
 */
class DeviceLinkCallback(private val device: SelsariaDevice) : SelsariaStateCallback {

    private val received = StringBuilder()

    override fun onConnectionChanged(status: Int, connected: Boolean) {
        DeviceLog.info("onConnectionChanged:: status = $status connected = $connected", device.logTag)
        device.connected = connected
        device.listener?.onConnectionChanged(status, connected)
        if (!connected) {
            DeviceManager.notifyDeviceState(device.mqttDeviceInfo?.deviceId, isShowOffline = true, isSyncDevices = false)
        }
    }

    override fun onSecurityResult(success: Boolean) {
        device.listener?.onSecurityResult(success)
    }

    override fun onConfigureResult(success: Boolean, code: Int?, message: String?) {
        device.listener?.onConfigureResult(success, code, message)
    }

    override fun onSelsariaError(errorCode: Int) {
        DeviceLog.warn("onSelsariaError:: $errorCode", device.logTag)
        device.listener?.onSelsariaError(errorCode)
    }

    /**
     * A command may come over several notifications: text is gathered until it parses as one
     * JSON object (text that can't start one is dropped). A receipt ("device:cmd:receipt")
     * answers the posted command of its cmdId, whose callback gets (isAck = false, success =
     * true, json) once; a "BT:WIFI:List" answer is published in ChannelRegistry.wifiResult.
     */
    fun onNotify(bytes: ByteArray) {
        val text: String
        val json: JSONObject
        synchronized(received) {
            received.append(String(bytes, Charsets.UTF_8))
            val gathered = received.toString()
            json = try {
                JSONObject(gathered)
            } catch (e: JSONException) {
                if (!gathered.trimStart().startsWith("{")) received.setLength(0)
                return
            }
            received.setLength(0)
            text = gathered
        }
        val cmdType = json.optString("cmdType")
        DeviceLog.info("onNotify:: cmdType = $cmdType", device.logTag)
        when (cmdType) {
            "device:cmd:receipt" -> {
                val receipt = BtCommandParser.parseCommand(null, text) as? BtWTCmdData.BtReceipt
                val cmdId = receipt?.cmdId ?: json.optString("cmdId")
                val pending = SelsariaDevice.callbacks.remove(cmdId) ?: return
                @Suppress("UNCHECKED_CAST")
                (pending.second as? Function3<Boolean, Boolean, String, Any?>)?.invoke(false, true, text)
            }
            "BT:WIFI:List" -> {
                val list = try {
                    AppContext.gson.fromJson<List<BtWTCmdData.WifiBean>>(json.optString("cmdData"), WifiBeanListTypeToken().type)
                } catch (e: RuntimeException) {
                    ChannelRegistry.wifiResult.postValue(Resource.error(e.message))
                    return
                }
                ChannelRegistry.wifiResult.postValue(Resource.success(list ?: emptyList()))
            }
        }
    }
}
