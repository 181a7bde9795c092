/*
 * Keeps the app's Bluetooth devices in one map keyed by MAC and publishes a trusted-device list
 * with link states through LiveData. Scan results collect in a pending list guarded by this
 * object's lock; processPendingResults and makeSureAllDevicesEnabled drain that list and hand it
 * to background work on ioScope. A device is built only when both its stored MQTT info and a
 * BluetoothDevice are found, and the login, MQTT list and app-background observers close devices
 * or recheck them. The MQTT device list is kept as JSON and parsed again on every read.
 */
package app.selsaria

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.MutableLiveData
import app.ble.BlePermissionChecker
import app.ble.BleScanManager
import app.core.RunNotifier
import app.core2.AppContext
import app.core2.DebugFlags
import app.logging.BackgroundTask
import app.logging.LogConfig
import app.logging.FileLog
import app.mqtt2.AppSettings
import app.mqtt2.MqttDeviceManager
import app.mqtt2.SessionManager2
import app.ui.callbacks.MultiActionCallback
import app.probe.BleScanResult
import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean
import com.dorvitec.ui.module.devices.DeviceIDConnectedPair
import log.Logger2
import livedata.setList
import app.util.LazyUtils
import app.debug.DebugLogger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SelsariaDeviceManager {

    /**
     * Main registry keyed by Bluetooth MAC; lookups by device id scan its values.
     */
    val devicesByMac = ConcurrentHashMap<String, SelsariaDevice>()

    /**
     * mqtt中的设备铭牌
     */
    private val mqttDeviceListJsonStore = LazyUtils.createStringProperty(MqttDeviceManager.deviceListLiveData.value?.let { Logger2.toJson(it) } ?: "","mqttDeviceList")

    var mqttDeviceListJson by mqttDeviceListJsonStore

    /**
     * Filled by addDevice so addOrGetSelsariaDevice can find a BluetoothDevice by id when the
     * caller passes none; nothing in this object removes entries from it.
     */
    private val deviceByDeviceId = HashMap<String, BluetoothDevice?>()

    /**
     * 可信任设备的集合
     */
    private val trustedDevicePairs = mutableListOf<DeviceIDConnectedPair>()

    /**
     * Published copies of trustedDevicePairs; the pair objects inside are shared, so a later
     * change to connected also shows in lists already sent.
     */
    val trustedDeviceListLive = MutableLiveData<List<DeviceIDConnectedPair>>(emptyList())

    val rssiData by lazy {
        MutableLiveData<Boolean>()
    }

    private val ioScope = CoroutineScope(Dispatchers.IO)

    private val scanCallback = ScanResultFilter()

    // 等待校验的扫描结果 以本对象加锁访问
    private val discoveredMqttDevices = ArrayList<BleScanResult>()

    val deviceHelper = BackgroundTask(1)

    /** The scan results waiting to be added; access it under this object's lock. */
    val pendingScanResults: ArrayList<BleScanResult> get() = discoveredMqttDevices

    /** True while a ScanDeviceAdder is working through the pending results. */
    @Volatile var isAdding = false

    val deviceFilter = lazy { DeviceScanFilter() }

    val trustedDeviceList get() = trustedDeviceListLive

    /**
     * Hands the pending results to a ScanDeviceAdder. A call while one is adding waits for it
     * (it calls again with continueAdding = true when it finishes).
     */
    fun processPendingResults(continueAdding: Boolean) {
        // Copies and clears the pending list under the lock, so results added during the adder's
        // run wait for the next call; the return inside the block leaves the whole function.
        val batch = synchronized(this) {
            // An adder is already running, so this call adds nothing; that adder's own call with
            // continueAdding = true picks up the new results.
            if (isAdding && !continueAdding) return
            if (discoveredMqttDevices.isEmpty()) {
                // Clearing the flag here ends the chain of continueAdding calls once the list is
                // empty.
                isAdding = false
                return
            }
            isAdding = true
            val list = ArrayList(discoveredMqttDevices)
            discoveredMqttDevices.clear()
            list
        }
        ioScope.launch { ScanDeviceAdder(batch).run() }
    }

    /**
     * Publishes a device's link state in the trusted list: connected while it can send; a
     * device that lost its link stays listed as offline when isShowOffline, else it is dropped.
     * isSyncDevices also republishes the whole list.
     */
    fun notifyDeviceState(deviceId: String?, isShowOffline: Boolean, isSyncDevices: Boolean) {
        // A null id or an unknown device gives false here, because findDeviceById returns null.
        val connected = findDeviceById(deviceId)?.isSendEnabled() == true
        // For example, connected = false with isShowOffline = true gives remove = false, so the
        // entry stays and is marked offline.
        updateTrustedDeviceList(deviceId, connected, remove = !connected && !isShowOffline)
        if (isSyncDevices) notifyDevicesChanged()
    }

    /** Republishes the trusted list, marking offline the devices no longer held. */
    fun notifyDevicesChanged() {
        // Mutates and copies under the list lock, then publishes outside it.
        val newList = synchronized(trustedDevicePairs) {
            trustedDevicePairs.forEach { pair ->
                if (findDeviceById(pair.deviceID) == null) pair.connected = false
            }
            ArrayList(trustedDevicePairs)
        }
        trustedDeviceListLive.setList(newList)
    }

    /** Bluetooth is off: every device is closed and nothing pending or trusted is kept. */
    fun reset() {
        // Devices are closed first, then the pending results and the trusted list are emptied, and
        // an empty list is published.
        notifyOfflineAndCloseAll()
        synchronized(this) {
            discoveredMqttDevices.clear()
            isAdding = false
        }
        synchronized(trustedDevicePairs) { trustedDevicePairs.clear() }
        trustedDeviceListLive.setList(emptyList())
    }

    /**
     * Linear search over all held devices; a null id returns null without searching.
     */
    fun findDeviceById(deviceId:String?): SelsariaDevice? = deviceId?.let { devicesByMac.values.find { it.mqttDeviceInfo?.deviceId == deviceId } }

    fun removeDevice(device: SelsariaDevice){
        Logger2.log("deviceListtChanged: remove Device ${device.logTag} mac ${device.address} ", "SelsariaDevice_sControl")
        // The map entry is removed in the callback passed to close, not right away.
        device.close { devicesByMac.remove(device.address) }
    }

    /** Removes the device held under this MAC, if any. */
    fun removeDevice(mac: String?) {
        mac?.let { devicesByMac[it] }?.let { removeDevice(it) }
    }

    fun addDevice(device: SelsariaDevice){
        Logger2.log("deviceListtChanged: add Device ${device.logTag} ${device.address}", "SelsariaDevice_sControl")
        devicesByMac[device.address] = device

        val deviceId = device.mqttDeviceInfo?.deviceId
        if(deviceId != null) {
            deviceByDeviceId[deviceId] = device.device
        }
    }

    fun registerObservers() {
        // The login store and trustedDevicePairs use different locks; here the manager's lock
        // guards the pending-result list.
        SessionManager2.getLoginStore().observeForever{ token ->
            synchronized(SelsariaDeviceManager) { discoveredMqttDevices.clear() }
            // A null login (the store's data) means logout, so every device is closed and the map
            // cleared.
            if (token?.data == null) {
                notifyOfflineAndCloseAll()
            }
        }

        // Each call adds a new set of forever observers, so calling it more than once repeats
        // every reaction.
        RunNotifier.addListener{ isBackground ->
            if(isBackground){
                // Going to the background runs the throttled check; an MQTT list change below runs
                // the forced one.
                makeSureAllDevicesEnabled(force = false)
            }
        }

        //mqtt设备更新
        MqttDeviceManager.deviceListLiveData.observeForever { resource ->
            MultiActionCallback(15)(resource)

            makeSureAllDevicesEnabled(force = true)
        }

        AppSettings.temperatureLiveData.observeForever {
            // Writes AppSettings.temperatureFahrenheit into rssiData whenever the temperature
            // setting changes.
            rssiData.value = AppSettings.temperatureFahrenheit
        }
    }

    fun notifyOfflineAndCloseAll() {
        Logger2.log("deviceListtChanged: notifyOfflineeAndClose", "SelsariaDevice_sControl")
        // close gets no callback, so the map is cleared in one step after every device has been
        // closed.
        devicesByMac.forEach { (_, v) ->
            v.close(null)
        }
        devicesByMac.clear()
    }

    fun startPeriodScan() {
        Logger2.log("starttLoopScan", "SelsariaDevice_sControl")

        if (!BlePermissionChecker.hasPermission()) {
            Logger2.warn("starttLoopScan:: 未授权蓝牙扫描", "SelsariaDevice_sControl")
            return
        }

        // While a manual scan is open, only the running flag is set and no message is posted.
        if(BleScanManager.manualScanOpened) {
            if(DebugFlags.debugEnabled || DebugFlags.verbose) {
                DebugLogger.log("start period scan interrupt when is cur opened manual scan just mark it. (${Thread.currentThread()})")
            }
            if (LogConfig.isEnabled()) FileLog.write("start period scan interrupt when is cur opened manual scan just mark it. (${Thread.currentThread()})")
            BleScanManager.isPeriodScanRunning = true
        } else {
            if(BleScanManager.canStartPeriodScan()) {
                if (!BlePermissionChecker.hasPermission()) error("not grant ble permission list")
                // Drops every queued handler message before posting message 4, so only one
                // period-scan start is queued.
                BleScanManager.workHandler.removeCallbacksAndMessages(null)
                BleScanManager.isPeriodScanRunning = true
                if(DebugFlags.debugEnabled || DebugFlags.verbose) {
                    DebugLogger.log("BleScanManager startPeriod Scan (${Thread.currentThread()})")
                }
                if (LogConfig.isEnabled()) FileLog.write("BleScanManager startPeriod Scan (${Thread.currentThread()})")
                BleScanManager.workHandler.sendEmptyMessage(4)
            }
        }
        // The callback is added in both branches and at most once, because of the contains check.
        BleScanManager.scanCallbacks.apply {
            if(!contains(scanCallback)) {
                add(scanCallback)
            }
        }
    }

    fun stopPeriodScan() {
        Logger2.log("stoppLoopScan")

        if(DebugFlags.debugEnabled || DebugFlags.verbose) {
            DebugLogger.log("BleScanManager stopPeriod Scan (${Thread.currentThread()})")
        }
        if (LogConfig.isEnabled()) FileLog.write("BleScanManager stopPeriod Scan (${Thread.currentThread()})")
        // Clears all queued handler messages, including a pending period-scan start, before
        // posting message 6.
        BleScanManager.workHandler.removeCallbacksAndMessages(null)
        BleScanManager.isPeriodScanRunning = false
        BleScanManager.workHandler.sendEmptyMessage(6)

        BleScanManager.scanCallbacks.apply {
            remove(scanCallback)
        }
    }

    /**
     * 更新可信任设备列表
     * 如果当前信任设备已经存在了列表里面 更新connect状态或remove
     * 否则插入这个元素
     */
    fun updateTrustedDeviceList(deviceId: String?, connected: Boolean, remove: Boolean) {
        Logger2.log("updateTrustedDDeviceList1: $deviceId $connected $remove", "SelsariaDevice_sControl")
        // A null or empty id changes nothing and publishes nothing.
        if (deviceId.isNullOrEmpty()) return
        val newList = mutableListOf<DeviceIDConnectedPair>()
        synchronized(trustedDevicePairs){
            val item = trustedDevicePairs.firstOrNull { it.deviceID == deviceId }
            if(item != null) {
                if(remove) {
                    trustedDevicePairs.remove(item)
                    Logger2.log("updateTrustedDDeviceList: removeIt", "SelsariaDevice_sControl")
                }else{
                    item.connected = connected
                    Logger2.log("updateTrustedDDeviceList: change connected $connected", "SelsariaDevice_sControl")
                }
            } else {
                if (!remove) {
                    val newItem = DeviceIDConnectedPair(deviceId, connected)
                    trustedDevicePairs.add( newItem)
                    Logger2.log("updateTrustedDDeviceList: add", "SelsariaDevice_sControl")
                }
            }
            newList.addAll(trustedDevicePairs)
        }
        trustedDeviceListLive.setList(newList)
    }

    /**
     * 添加到设备集合中 后续进行管理
     */
    fun addOrGetSelsariaDevice(deviceId: String, bindKey: Int, bluetoothDevice: BluetoothDevice?,
                            ): SelsariaDevice? {
        // A device already held under this id is returned at once, without checking the MQTT info
        // or the Bluetooth device again.
        val existingDevice = findDeviceById(deviceId)
        if (existingDevice != null) {
            return existingDevice
        }

        val mqttInfo = findBeanByDeviceId(deviceId, mqttDeviceList)
        //直连蓝牙设备bluetoothDevice可能为空 但是mqtt回来的设备可能不为null
        val btDevice = bluetoothDevice ?:  (deviceByDeviceId[deviceId]
            ?: null)

        // Both parts are needed: the MQTT info from the stored JSON list and a BluetoothDevice,
        // either passed in or remembered by addDevice.
        if(mqttInfo != null && btDevice != null) {
            val address = btDevice.address
            val existSelsariaDevice = devicesByMac[address]
            // A device may already be held under this MAC with a different or missing device id;
            // that device is reused instead of building a second one.
            return if(existSelsariaDevice == null) {
                val newDevice = SelsariaDevice(btDevice, bindKey, mqttInfo).apply {
                    Logger2.log("when null new and add $this", "SelsariaDevice_sControl")
                    addDevice(this)
                }

                newDevice
            } else {
                //适当时机连接
                existSelsariaDevice.isSendEnabled(makeSure = true)
                existSelsariaDevice
            }
        } else {
            val addr = btDevice?.address
            Logger2.warn("addOrGetSelsariaDevice:: mqtt设备信息 = $mqttInfo || 蓝牙mac =$addr", "SelsariaDevice_sControl")
            return null
        }
    }

    internal fun findBeanByDeviceId(deviceId: String?, source: List<MqttDeviceInfoBean>): MqttDeviceInfoBean?
    = source.find { it.deviceId == deviceId }

    fun removeDeviceById(deviceId: String) =  devicesByMac.forEach { (_, v) -> if(v.mqttDeviceInfo?.deviceId == deviceId) removeDevice(v)}

    /**
     * Parses the JSON on every read, so each access gives a fresh list; a null, blank or
     * unparseable value gives an empty mutable list.
     */
    val mqttDeviceList: MutableList<MqttDeviceInfoBean> get() = mqttDeviceListJson?.takeUnless { it.isBlank() }?.runCatching {
        val data: MutableList<MqttDeviceInfoBean> = if(List::class.java == String::class.java) mqttDeviceListJson as MutableList<MqttDeviceInfoBean> else AppContext.gson.fromJson(mqttDeviceListJson, object: TypeToken<MutableList<MqttDeviceInfoBean>>(){})
        data
    }?.getOrElse {
        if(DebugFlags.debugEnabled || DebugFlags.verbose) it.printStackTrace()
        null
    } ?: mutableListOf()

    // 非强制检查时 每15秒最多检查一次设备状态
    private var lastCheckTime: Long = 0
    @Volatile private var periodicCheckRunning: Boolean = false

    fun makeSureAllDevicesEnabled(force: Boolean) {
        // Only a forced call runs while the last drain of pending results is still going on.
        if(periodicCheckRunning && !force) return
        if(!force) {
            val now = System.currentTimeMillis()
            // lastCheckTime starts at 0, so the first non-forced call always checks; later ones
            // check at most once every 15000 ms.
            if (now - lastCheckTime > 15000) {
                lastCheckTime = now
                for ((_, device) in devicesByMac) {
                    //如果正在连接中或者已经进入下发环节了 停止本轮检查
                    if (device.selsariaClient?.connecting() == true || device.applying) {
                        Logger2.log("selsariaDevice is isConnecting or trusting", "SelsariaDevice_sControl")
                        // One device that is connecting or applying ends the check for every
                        // device after it in the iteration.
                        break
                    }

                    val isTrusts = device.trusted
                    val isBleConnected = device.selsariaClient?.isConnectedBle ?: false
                    //是否准备好下发设备信息和配置信息
                    val isPrepared = device.selsariaClient?.isPrepared() == true
                    Logger2.log("makeSureeAllDeviceEnable:: isBleConnected = $isBleConnected ; isPrepared = $isPrepared ;isTrusted = $isTrusts", "SelsariaDevice_sControl")

                    // A device is removed when its BLE link is down, or when it is in direct mode,
                    // linked, and either not prepared or not trusted.
                    if(device.isDirectMode() && isBleConnected && (!isPrepared || !isTrusts) || !isBleConnected) {
                        removeDevice(device)
                    }
                }
            }
        }

        // Set before the pending list is drained; the finally block clears it even when a scan
        // result throws.
        periodicCheckRunning = true

        // check schedule
        val needVerifyList = mutableListOf<BleScanResult>()
        // Drains the same pending list as processPendingResults, under the same lock.
        synchronized(this) {
            discoveredMqttDevices.forEach {
                needVerifyList.add(it)
            }
            discoveredMqttDevices.clear()
        }



        ioScope.launch {
            try {
                // Results go to the scan callback one at a time, each wrapped in a single-item
                // list.
                needVerifyList.forEach { scanResult ->
                    scanCallback.onScanResult(listOf(scanResult))
                }
            } finally {
                periodicCheckRunning = false
            }
        }
    }

    /**
     * 还需要考虑到手机系统对蓝牙的最大连接数量 最多3个
     * 没有处于connected和直连中
     */
    fun canConnectMoreDevices(): Boolean {
        val bleDevices = mqttDeviceList //不包含公共的
            .filter { it.bindStatus == "bind" }
        //当前连接的蓝牙数量
        var isFull = devicesByMac.size == 3
        for ((_, device) in devicesByMac) {
            //是否连接蓝牙和直连中
            if(!device.isSendEnabled()){
                isFull = false
                break
            }
        }

        if(isFull) {
            Logger2.warn("$isFull = 当前自动蓝牙连接的WT数量已超过最大值", "SelsariaDevice_sControl")
        }

        // Also false when no stored MQTT device has bindStatus "bind".
        if(bleDevices.isEmpty() || isFull) return false

        return true
    }

    fun removeMqttDevice(deviceId: String) {
        // The getter gives a fresh copy, so the copy is edited and written back as JSON for the
        // change to stay.
        val deviceList = mqttDeviceList
        findBeanByDeviceId(deviceId, deviceList)?.apply {
            deviceList.remove(this)
            mqttDeviceListJson = Logger2.toJson(deviceList)
        }

        removeDeviceById(deviceId)

        // Reads the list again, so it saves the JSON that was just written, without the removed
        // device.
        MqttDeviceManager.saveDeviceList(mqttDeviceList, true)
    }
}
