package app.selsaria

import app.bt.cmd.BtCommandParser
import app.bt.cmd.WifiBeanListTypeToken
import app.core.Resource
import app.core2.AppContext
import app.log.DeviceLog
import btcmd.ChannelRegistry
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData
import app.bt.cmd.ProtocolPackage
import app.codec.CmdEncoder
import org.json.JSONException
import org.json.JSONObject
import selsaria.SelsariaStateCallback

private val HEAD = ProtocolPackage.HEAD_TAG

/**
 * The events of one device's Bluetooth client: link changes update the device and go on to its
 * listener; received notifications are gathered into packages, each one command (as CmdEncoder
 * frames them).
 */
class DeviceLinkCallback(private val device: SelsariaDevice) : SelsariaStateCallback {

    private var received = ByteArray(0)

    override fun onConnectionChanged(status: Int, connected: Boolean) {
        DeviceLog.info("onConnectionChanged:: status = $status connected = $connected", device.logTag)
        device.connected = connected
        device.listener?.onConnectionChanged(status, connected)
        // The link has no key exchange of its own: once its data service is ready it is secure.
        if (connected) onSecurityResult(true)
        if (!connected) {
            SelsariaDeviceManager.notifyDeviceState(device.mqttDeviceInfo?.deviceId, isShowOffline = true, isSyncDevices = false)
        }
    }

    override fun onSecurityResult(success: Boolean) {
        device.listener?.onSecurityResult(success)
    }

    override fun onTrustResult(isSuc: Boolean, code: Int?, orgFrom: String?) {
        device.listener?.onTrustResult(isSuc, code, orgFrom)
    }

    override fun onConfigureResult(success: Boolean, code: Int?, message: String?) {
        device.listener?.onConfigureResult(success, code, message)
    }

    override fun onSelsariaError(errorCode: Int) {
        DeviceLog.warn("onSelsariaError:: $errorCode", device.logTag)
        device.listener?.onSelsariaError(errorCode)
    }

    /**
     * A package may come over several notifications: bytes are gathered until it is whole (bytes
     * before a package head are dropped, and so is a package whose CRCs fail), and each package's
     * data is one JSON command. A receipt ("device:cmd:receipt") answers the posted command of
     * its cmdId, whose callback gets (isAck = false, success = true, json) until it answers other
     * than true; a "BT:WIFI:List" answer is published in ChannelRegistry.wifiResult.
     */
    fun onNotify(bytes: ByteArray) {
        val commands = ArrayList<String>()
        synchronized(this) {
            received += bytes
            while (true) {
                while (received.isNotEmpty() && !(received[0] == HEAD[0] && received.getOrElse(1) { HEAD[1] } == HEAD[1])) {
                    received = received.copyOfRange(1, received.size)
                }
                val pkg = CmdEncoder.decode(received) ?: break
                received = received.copyOfRange(pkg.msgLength, received.size)
                if (pkg.msgData.isNotEmpty()) commands += String(pkg.msgData, Charsets.UTF_8)
            }
        }
        commands.forEach(::onCommand)
    }

    private fun onCommand(text: String) {
        val json = try {
            JSONObject(text)
        } catch (e: JSONException) {
            return
        }
        val cmdType = json.optString("cmdType")
        DeviceLog.info("onNotify:: cmdType = $cmdType", device.logTag)
        when (cmdType) {
            "device:cmd:receipt" -> {
                val receipt = BtCommandParser.parseCommand(null, text) as? BtWTCmdData.BtReceipt
                val cmdId = receipt?.cmdId ?: json.optString("cmdId")
                val pending = SelsariaDevice.callbacks[cmdId] ?: return
                @Suppress("UNCHECKED_CAST")
                val delay = (pending.second as? Function3<Boolean, Boolean, String, Any?>)?.invoke(false, true, text)
                // A callback that answers true waits for a later receipt of the same command (a
                // trust request the device's user has yet to confirm there).
                if (delay != true) SelsariaDevice.callbacks.remove(cmdId, pending)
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
