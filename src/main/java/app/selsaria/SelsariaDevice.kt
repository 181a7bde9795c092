/*
 * Represents one BLE device: it holds a shared SelsariaClient for the GATT link and tracks whether
 * the device is connected and trusted by the logged-in user. Construction runs initWrapper, which
 * checks the MAC, takes or creates a client in SelsariaClientManager's shared map and starts
 * connecting. Commands go through postCustomMsg, which stores their callback by cmdId in the
 * shared callbacks map and queues the bytes as a GattTask on the link's executor. isSendEnabled
 * decides whether sending is allowed and, when asked, repairs state by reconnecting, removing an
 * unprepared device or calling applyTrust, whose result sets trusted or removes the device. close
 * tears the client down and frees its map entry and this device's pending callbacks.
 */
package app.selsaria

import app.ble.task.GattTask
import app.selsaria.wrap.SelsariaClient
import app.selsaria.wrap.SelsariaClientManager
import selsaria.SelsariaStateCallback
import bottomsheet.SwitchFunction3
import app.bt.cmd.CmdBuilder
import app.codec.CmdEncoder
import app.mqtt2.AppSettings
import app.mqtt2.SessionManager2
import app.delegate.MultiTypeDelegate
import app.log.DeviceLog
import app.core2.AppContext
import app.util.AppUtils
import app.util.LazyUtils
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.dorvitec.api.bean.SelsariaTrustSyncToServerInfo
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean
import com.dorvitec.ui.module.bt_direct.SelsariaDevice.BtCmdWrap
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData.ApplyTrust
import app.bt.cmd.CmdValidator
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import kotlin.jvm.functions.Function3

/**
 * Mode "direct" sends removal and trust handling through SelsariaDeviceManager; any other mode removes the
 * device from DefaultCache instead.
 */
class SelsariaDevice(val device: BluetoothDevice, val connectId: Int, val mqttDeviceInfo: MqttDeviceInfoBean?, mode: String = "direct") {
    companion object {
        /**
         * This map is shared by every instance and keyed by cmdId; close() drops only the pending
         * callbacks that the closing device posted.
         */
        @JvmField
        val callbacks: ConcurrentHashMap<Any, Pair<BtCmdWrap, Any>> = ConcurrentHashMap()
    }

    val lazyValue = lazy {
        Handler(AppContext.getApplication().mainLooper)
    }

    /**
     * connect and close remove this from the app's main handler; when it runs, it launches
     * ChannelCloser on the app scope with no completion callback.
     */
    val timeoutRunnable = Runnable {
        AppUtils.launchDefault(AppContext.getScope(), ChannelCloser(this, null, null))
    }

    val lazyName = LazyUtils.create {
        " ${if (mqttDeviceInfo?.deviceId.isNullOrEmpty()) mqttDeviceInfo?.deviceSn else mqttDeviceInfo?.deviceId} " + mode
    }

    /**
     * Prefers deviceId and falls back to deviceSn when deviceId is null or empty, then appends
     * mode, e.g. an empty deviceId with deviceSn A1 gives " A1 direct", and no mqttDeviceInfo
     * gives " null direct".
     */
    val logTag: String by LazyUtils.create {
        " ${if (mqttDeviceInfo?.deviceId.isNullOrEmpty()) mqttDeviceInfo?.deviceSn else mqttDeviceInfo?.deviceId} " + mode
    }
    /**
     * Read once at construction; close uses it as the key into SelsariaClientManager.clientMap.
     */
    val address: String = device.address

    var selsariaClient: SelsariaClient? = null
    var trustInfo: SelsariaTrustSyncToServerInfo? = null
    /** The settings to sync to the server: the same value as trustInfo. */
    var mSelsariaTrustInfoSyncToServer: SelsariaTrustSyncToServerInfo?
        get() = trustInfo
        set(value) { trustInfo = value }
    /**
     * isDirectMode reads this, so changing it changes connect gating, the deviceId sent with trust
     * requests and how removeDevice works.
     */
    var mode = mode
    var connected = false
    var state = 0
    /**
     * close sets this to 1; nothing here resets it.
     */
    var closed = 0
    /**
     * initWrapper attaches this to the client, and its onNotify becomes the client's notify
     * callback.
     */
    val callback = DeviceLinkCallback(this)

    /**
     * Set only by a successful trust result and cleared by close; send checks require it unless
     * fromWrap is true.
     */
    @Volatile
    var trusted = false
    var listener: SelsariaStateCallback? = null
    /**
     * Stops applyTrust from sending a second request while one is pending; the trust result, close
     * and isSendEnabled's re-apply path clear it.
     */
    @Volatile
    var applying = false
    /**
     * Holds the cmdIds this instance put into the shared callbacks map, so close removes only its
     * own entries.
     */
    private val ownCmdIds: MutableSet<Any> = ConcurrentHashMap.newKeySet()

    init {
        DeviceLog.info("new SelsariaDevice $connectId $mode, $device")
        // Runs after the property initialisers above, so callback already exists when initWrapper
        // attaches it to the client.
        initWrapper(device)
    }

    fun initWrapper(bluetoothDevice: BluetoothDevice) {
        // A client is looked up only when none is held or its GATT was released; otherwise the
        // existing client is just checked for a connection.
        if (selsariaClient == null || selsariaClient?.mGatt == null) {
            val application = AppContext.getApplication()
            val mac = bluetoothDevice.address
            // Only a valid MAC gets a client, and at most 3 clients are cached
            val created = synchronized(SelsariaClientManager) {
                // Accepts 17 characters as six hex pairs joined by colons or dashes (such as
                // AA:BB:CC:DD:EE:FF) or 12 bare hex digits; any other MAC gets no client.
                val length = mac.length
                var isValidMac = false
                if (length != 12) {
                    try {
                        if (length == 17 && !TextUtils.isEmpty(mac)) {
                            isValidMac = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$").matcher(mac).matches()
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        if (!TextUtils.isEmpty(mac)) {
                            isValidMac = Pattern.compile("^([0-9A-Fa-f]{12})$").matcher(mac).matches()
                        }
                    } catch (e: Exception) {
                    }
                }
                if (isValidMac) {
                    val clientMap = SelsariaClientManager.clientMap
                    val cached = clientMap[mac]
                    // A MAC already in the map is always served, even when the map is full, but a
                    // new MAC gets a client only while fewer than 3 are cached; with 3 other MACs
                    // cached this yields null and selsariaClient stays null.
                    if (cached != null || clientMap.size < 3) {
                        // A cached client whose GATT was released is replaced by a new one under
                        // the same key.
                        val client = if (cached?.mGatt != null) cached else SelsariaClient(application, bluetoothDevice)
                        clientMap[mac] = client
                        return@synchronized client
                    }
                    Log.d("SelsariaWrapManager", "create:: clientMap size over 3")
                }
                null
            }
            selsariaClient = created
            if (created != null) {
                // The shared client's callbacks are pointed at this instance, so the latest
                // SelsariaDevice built for a MAC receives its events.
                created.callback = callback
                created.notifyCallback = callback::onNotify
            }
        }
        val client = selsariaClient
        if (client != null) {
            // This is null when the client has no GATT, which leaves this.connected unchanged and
            // starts no connect.
            val connected = client.mGatt?.let { it.impl.isConnected() }
            if (connected != null) {
                this.connected = connected
            }
            if (connected == false) {
                DeviceLog.info("connect:: initDevice", logTag)
                client.connect()
            }
        }
    }

    fun close(onClosed: (() -> Unit)?) {
        closed = 1
        AppContext.getMainHandler().removeCallbacks(timeoutRunnable)
        connected = false
        applying = false
        trusted = false
        // Only callbacks this device registered are dropped; entries from other devices stay in
        // the shared map.
        callbacks.keys.removeAll(ownCmdIds)
        ownCmdIds.clear()
        selsariaClient = null
        DeviceLog.info("close selsariaDevice!", logTag)
        // The GATT is closed and every client callback is cleared before the entry is removed, so
        // a later initWrapper for this MAC must create a new client.
        synchronized(SelsariaClientManager) {
            if (address != null && address.isNotBlank()) {
                val clientMap = SelsariaClientManager.clientMap
                if (clientMap.containsKey(address)) {
                    val client = clientMap[address]
                    if (client != null) {
                        client.mGatt?.close()
                        client.callback = null
                        client.mGatt = null
                        client.gattCallback = null
                        client.notifyCallback = null
                    }
                    clientMap.remove(address)
                }
            }
        }
        // Reports the new state with isShowOffline false and asks the manager to sync devices.
        SelsariaDeviceManager.notifyDeviceState(mqttDeviceInfo?.deviceId, isShowOffline = false, isSyncDevices = true)
        // onClosed reaches the caller only through ChannelCloser, which runs on the app scope.
        AppUtils.launchDefault(AppContext.getScope(), ChannelCloser(this, onClosed, null))
    }

    fun connect() {
        // Any pending timeout is cancelled first, even when the device is already connected.
        AppContext.getMainHandler().removeCallbacks(timeoutRunnable)
        if (!connected) {
            // In direct mode a connect is tried only while the device's serial is bound in the
            // manager's MQTT list, while other modes connect without that check; neither does
            // anything without a client.
            if (isDirectMode()) {
                var enableConnect = false
                for (it in SelsariaDeviceManager.mqttDeviceList) {
                    if (it.deviceSn == mqttDeviceInfo?.deviceSn && it.bindStatus == "bind") {
                        enableConnect = true
                        break
                    }
                }
                if (enableConnect) {
                    selsariaClient?.connect()
                }
            } else {
                selsariaClient?.connect()
            }
        }
    }

    fun isDirectMode(): Boolean {
        return mode == "direct"
    }

    /**
     * Posts a Wi-Fi set-up command: its receipt (or failure) reaches block as success, error code
     * and reason (see PairingCallback kind 0).
     */
    fun sendCmd(btCmdWrap: BtCmdWrap, makeSure: Boolean, block: (Boolean, Int?, String?) -> Unit): Boolean =
        postCustomMsg(btCmdWrap, makeSure, PairingCallback(0, block, this))

    fun postCustomMsg(btCmdWrap: BtCmdWrap, makeSure: Boolean, block: Any): Boolean {
        var sendRes = false
        val client = selsariaClient
        // With makeSure true, the check is skipped entirely; otherwise isSendEnabled runs with
        // fromWrap false, so trust is required and nothing is repaired.
        if (client == null || !(makeSure || isSendEnabled(makeSure, false))) {
            DeviceLog.warn("post CustomMsg:: 是否连接 = ${connected} ; selsariaWrap = $btCmdWrap 是否信任= ${trusted}", logTag)
        } else {
            // The callback is registered before sending and stays registered even when nothing is
            // sent, for example when the GATT is disconnected.
            callbacks[btCmdWrap.cmdId] = Pair(btCmdWrap, block)
            // Drops ids whose callbacks have already left the shared map, so the set does not keep
            // growing.
            ownCmdIds.retainAll(callbacks.keys)
            ownCmdIds.add(btCmdWrap.cmdId)
            val data = btCmdWrap.data
            var espClient = client.mGatt
            // A GATT that exists but is disconnected triggers a reconnect and this send is
            // dropped, returning false; a write goes out only on a connected GATT.
            if (espClient != null && !espClient.impl.isConnected()) {
                client.connect()
                espClient = null
            }
            if (espClient != null) {
                val impl = espClient.impl
                // The write is queued on the link's executor, so true means the data was queued,
                // not that the device received it.
                impl.executor.submit(GattTask(impl, data, 16, false))
                sendRes = true
            }
            DeviceLog.info("post CustomMsg::callback{${System.identityHashCode(block)}} mac = $address sendSelsariaSuc = $sendRes address = $address -> json = ${btCmdWrap.jsonStr}", logTag)
        }
        return sendRes
    }

    // fromWrap skips the trust check; makeSure also reconnects, re-prepares or applies for trust
    fun isSendEnabled(fromWrap: Boolean = false, makeSure: Boolean = false): Boolean {
        // With makeSure and no usable client, the client is rebuilt and false is returned at once,
        // before trust or preparation is checked.
        if (makeSure && (selsariaClient == null || selsariaClient?.mGatt == null)) {
            initWrapper(device)
            return false
        }
        val client = selsariaClient ?: return false
        val isTrust = if (fromWrap) true else trusted
        val isBtConnected = client.isGattConnected()
        val espClient = client.mGatt
        // Prepared means the link is connected, has a GATT and has found both the write and the
        // notify characteristic.
        val isPrepared = espClient != null && espClient.impl.isConnected() && espClient.impl.gatt != null &&
            espClient.impl.writeCharacteristic != null && espClient.impl.notifyCharacteristic != null
        val isEnableSend = isBtConnected && isTrust && isPrepared
        DeviceLog.info("isEnableSend:: makeSureBle = $makeSure ; isTrust = $isTrust; isPrepared= $isPrepared", logTag)
        if (makeSure) {
            if (!isBtConnected) {
                connect()
                DeviceLog.info("connect:: isEnableSend", logTag)
            }
            // A link that is connected but unprepared is treated as broken, and the device is
            // removed.
            if (isBtConnected && !isPrepared) {
                removeDevice("isEnableSend")
            }
            // Trust is requested again only when the link is otherwise ready; applying is cleared
            // first so applyTrust does not skip the request as already in progress.
            if (!fromWrap && isBtConnected && isPrepared && !isTrust) {
                applying = false
                applyTrust()
            }
        }
        return isEnableSend
    }

    fun applyTrust() {
        if (!applying) {
            applying = true
            val userId = SessionManager2.getLoginInfo()?.userId
            if (userId != null && mqttDeviceInfo != null) {
                val cmdId = CmdBuilder.randomId()
                val payload = DeviceLog.toJson(ApplyTrust(userId, Build.MODEL, mode, AppSettings.getAppVersion(), AppSettings.getSystemVersion(), AppSettings.getDeviceUuid()))
                // Only direct mode puts the deviceId into the command; other modes pass no id.
                val deviceId = if (isDirectMode()) mqttDeviceInfo.deviceId else null
                val json = CmdBuilder.createCmdData(deviceId ?: "", mqttDeviceInfo.deviceType, cmdId, "BT:apply:trust", payload).json
                val bytes = CmdEncoder.encode(json)
                if (bytes != null) {
                    val needAck = CmdValidator.isSupportedCmd("BT:apply:trust")
                    val reqWrap = BtCmdWrap(cmdId, json, bytes, needAck, 30000L)
                    // This uses makeSure true, so the request skips the trust check that would
                    // otherwise block an untrusted device.
                    val postResult = postCustomMsg(reqWrap, true, SwitchFunction3(this, 2))
                    // Each failure path reports code 1001 through onApplyTrustResult, which
                    // removes the device in direct mode.
                    if (!postResult) {
                        DeviceLog.info("applyTrust:: postResult fail", logTag)
                        onApplyTrustResult(isSuc = false, code = 1001, orgFrom = null)
                    }
                } else {
                    DeviceLog.info("applyTrust:: encode fail", logTag)
                    onApplyTrustResult(isSuc = false, code = 1001, orgFrom = null)
                }
            } else {
                DeviceLog.info("applyTrust:: mqttDeviceInfo null")
                onApplyTrustResult(isSuc = false, code = 1001, orgFrom = null)
            }
        }
    }

    /**
     * A trusted device's state changes are published at once; an untrusted one's wait for its
     * trust result.
     */
    fun shouldPublishImmediately(): Boolean = trusted

    /**
     * applying is cleared in every case so a later applyTrust can run; a failure leaves trusted
     * unchanged rather than clearing it.
     */
    fun onApplyTrustResult(isSuc: Boolean, code: Int?, orgFrom: String?) {
        DeviceLog.info("applyTrust:: isSuc = $isSuc $code", logTag)
        applying = false
        if (isSuc) {
            trusted = true
        } else {
            if (isDirectMode()) {
                removeDevice("applyTrust")
            }
        }
        listener?.onTrustResult(isSuc, code, orgFrom)
        //通知平台更新连接状态
        SelsariaDeviceManager.notifyDeviceState(mqttDeviceInfo?.deviceId, isShowOffline = true, isSyncDevices = false)
    }

    fun removeDevice(reasonFrom: String) {
        //判断蓝牙连接的方式
        DeviceLog.info("remove Device reasonFrom = $reasonFrom", logTag)
        if (isDirectMode()) {
            SelsariaDeviceManager.removeDevice(this@SelsariaDevice)
            SelsariaDeviceManager.notifyDevicesChanged()
        } else {
            DefaultCache.remove(address)
        }
    }
}
