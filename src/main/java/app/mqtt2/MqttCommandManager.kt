/*
 * Tracks seen MQTT command ids, the online state of each device and the cooking state of each
 * probe, and turns each probe status report into user notifications. onProbeStatusUpdate is the
 * main path: it syncs or clears the pending probe toast, posts overheating probes, raises
 * remove-from-heat toasts, records the online state through setDeviceOnline, updates probeStats,
 * and then sends at most one ready, error or battery notice, plus a separate disconnect notice.
 * probeStats and onlineStates are shared with the working-device and connection checks, and each
 * is guarded by synchronizing on the map itself. markCommandId keeps a bounded, insertion-ordered
 * set of seen command ids to detect duplicates.
 */
package app.mqtt2

import com.dorvitec.dorvitec.R
import com.dorvitec.api.ModifyAblePair
import com.dorvitec.api.bean.mqtt.MqttCacheErrorBean
import com.dorvitec.api.bean.mqtt.MqttProbeStatBean
import com.dorvitec.constants.UserNotifyInfo
import com.dorvitec.ui.module.devices.DeviceIDConnectedPair
import app.selsaria.SelsariaDeviceManager
import app.mqtt.MqttConnectionManager
import app.wireless.TaggedRunnable
import app.core.RunNotifier
import app.tasks2.DispatchRunnable
import app.support.TextViewHelper
import app.analytics.util.AppUtils
import app.core2.DebugFlags
import util.Utils
import log.Logger2
import livedata.LiveDataUtils

class MqttCommandManager {
    // Once this many command ids are kept, the oldest trimCount + 1 of them are dropped
    val maxCommandIds = 86400
    /**
     * With trimCount at 43200, each trim removes 43201 ids, so the map drops from 86400 entries to
     * 43199.
     */
    val trimCount = 43200

    /**
     * Serves as an ordered set of seen command ids, and every value is true. LinkedHashMap keeps
     * insertion order, so the iterator in markCommandId reaches the oldest ids first. It is
     * guarded by the instance lock that markCommandId takes.
     */
    val commandIds = LinkedHashMap<String, Boolean>()
    /**
     * Maps each device id to a list of (probe sn, last cooking state) pairs. It is touched only
     * inside synchronized(probeStats) blocks here. It feeds both the working-device lookup and the
     * detection of probes that move into the disconnected state.
     */
    val probeStats = HashMap<String, ArrayList<Pair<String, String>>>(8)
    /**
     * Maps each device id, null included, to the last known online flag and the source that
     * reported it. A source of "bt" marks a state held online by a bluetooth connection. Every
     * access in this class synchronizes on this map.
     */
    val onlineStates = HashMap<String?, ModifyAblePair<Boolean, String?>>()

    init {
        // Posts a DispatchRunnable carrying this instance to the work handler, so that work runs
        // later on that handler and not inside the constructor.
        Utils.getWorkHandler().post(DispatchRunnable(this, 21))
    }

    /**
     * Builds a fresh list on each read, adding a device id for each of its probes whose stored
     * cooking state counts as working. The snapshot is taken under the probeStats lock, and
     * callers then iterate it without holding that lock.
     */
    val workingDeviceIds: ArrayList<String>
        get() {
            val ids = ArrayList<String>()
            synchronized(probeStats) {
                for (entry in probeStats.entries) {
                    for (pair in entry.value) {
                        if (MqttProbeStatBean.isCookingStateWorking(pair.second)) {
                            ids.add(entry.key)
                        }
                    }
                }
            }
            return ids
        }

    /** Whether the command id was already seen (see markCommandId), which records it. */
    fun isDuplicate(cmdId: String): Boolean? = markCommandId(cmdId)

    /** A probe status report: globalStatus is the network state, connectStatus its source. */
    fun updateProbeStatus(deviceId: String, statList: List<MqttProbeStatBean>?, battery: Int?, errorCode: Int?, globalStatus: String?, connectStatus: String?) =
        onProbeStatusUpdate(deviceId, statList, battery, errorCode, globalStatus, connectStatus)

    // Returns whether the command id was already seen, or null on failure
    @Synchronized
    fun markCommandId(cmdId: String): Boolean? {
        // Any throwable from the map work is caught and turned into a null result. The stack trace
        // is printed only when the debug or logging flag is on.
        try {
            val exists = commandIds.containsKey(cmdId)
            if (!exists) {
                // A new id is stored before the size check, so it is the newest entry and survives
                // the trim that its own insertion may trigger.
                commandIds[cmdId] = true
            }
            // Equality is enough because each call adds at most one id, so the size passes through
            // exactly 86400 before it could go higher. The trim walks from the oldest entry and
            // stops early if the iterator runs out.
            if (commandIds.size == maxCommandIds) {
                val iterator: MutableIterator<Map.Entry<String, Boolean>> = commandIds.entries.iterator()
                for (i in 0..trimCount) {
                    if (iterator.hasNext()) {
                        iterator.next()
                        iterator.remove()
                    }
                }
            }
            return exists
        } catch (e: Throwable) {
            if (DebugFlags.debugEnabled || DebugFlags.logEnabled) {
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * Returns null for a device that has never been reported, otherwise the stored online flag. It
     * reads under the same lock that every writer in this class uses.
     */
    fun getDeviceOnline(deviceId: String?): Boolean? {
        synchronized(onlineStates) { // deviceId[]ListMap
            val state: ModifyAblePair<Boolean, *> = onlineStates[deviceId] ?: return null
            return state.first as Boolean?
        }
    }

    /**
     * Re-checks each device that has a working probe after a connection change. A device stored as
     * online is marked offline, with no source, when no path to it remains. A path counts when
     * bluetooth reports connected, or when the network state is 1 and the stored source is not
     * "bt". A network state other than 1 forces the device to count as unreachable. Example: the
     * device is stored as (true, "bt"), bluetooth drops and the network state is 1. The source is
     * "bt", so the device stays unreachable and its entry becomes (false, null).
     */
    fun onConnectChanged(deviceId: String?) {
        val workingDevices = workingDeviceIds
        Logger2.log("on any connect changed [$deviceId]! $workingDevices", null, "MqttCommandMgr", 2)

        for (workingId in workingDevices) {
            var btConnected = isDeviceConnected(workingId)
            Logger2.log("is any connected $workingId bt is ($btConnected)!", null, "MqttCommandMgr", 2)
            if (btConnected != true) {
                val netConnected = MqttConnectionManager.connectStateLive.value as Int?
                if (netConnected == 1) { // app net is good
                    synchronized(onlineStates) {
                        // A device whose online state came from the network counts as reachable
                        // while the app's network is up. A device held online only by bluetooth
                        // does not.
                        val state = onlineStates[workingId]
                        if (state != null && state.second != "bt") {
                            Logger2.log("is any connected1 $workingId appNet Good and device is $state and isConnected $btConnected", null, "MqttCommandMgr", 2)
                            btConnected = true
                        } else {
                            Logger2.log("is any connected2 $workingId appNet Good and device is $state and isConnected $btConnected", null, "MqttCommandMgr", 2)
                        }
                    }
                } else {
                    Logger2.log("is any connected appNet $workingId Bad", null, "MqttCommandMgr", 2)
                    btConnected = false
                }
            }
            val online = getDeviceOnline(workingId)
            Logger2.log("isDeviceIdOnline $workingId $online", null, "MqttCommandMgr", 2)
            // A null from isDeviceConnected counts as disconnected here. Only devices already in
            // the map are changed, so this pass never adds entries.
            if (online == true && (btConnected == null || btConnected == false)) {
                synchronized(onlineStates) {
                    if (onlineStates[workingId] != null) {
                        onlineStates.put(workingId, ModifyAblePair(false, null))
                        Logger2.log("deviceId[]ListMap $workingId change to false and null", null, "MqttCommandMgr", 2)
                    }
                }
            }
        }
    }

    /**
     * The remove-from-heat and ready notices both dedupe by cook uuid, using lists saved under
     * AppUtils keys and capped at the newest 50 uuids, so each cook session triggers each notice
     * once across reports. When the device is not found, the device name falls back to blank and
     * the wifi flag to false.
     */
    fun onProbeStatusUpdate(deviceId: String, statList: List<MqttProbeStatBean>?, batteryListValue: Int?, errorCode: Int?, networkState: String?, source: String?) {
        val device = MqttDeviceManager.findDeviceInfo(deviceId)
        var deviceName = device?.deviceName ?: ""
        val isWifiDevice = device?.modelValid ?: false

        // Keep the probe toast in step with the new probe states
        if (statList != null) {
            for (bean in statList) {
                val sn = bean.deviceSn ?: ""
                val uuid = bean.cookUuid ?: ""
                val cookState = bean.cookingState
                // The third probe key is looked up as a device model. When that model's
                // estimateReadyTopic equals the key, stale toasts go through dismissStaleToast.
                // Otherwise the toast is considered only when this probe's sn matches the second
                // key.
                val estimateProbe = ProbeAlertManager.probeKeys()[2]
                val deviceModel = DeviceTypes.findDeviceByModel(estimateProbe)
                if (deviceModel != null && deviceModel.estimateReadyTopic == estimateProbe) {
                    ProbeAlertManager.dismissStaleToast(sn, uuid, cookState)
                } else if (ProbeAlertManager.probeKeys()[1] == sn) {
                    val toastUuid = ProbeAlertManager.probeKeys()[0]
                    // The toast stored under the first key is dropped once the probe has no cook
                    // uuid, has reached resting, ready or standby, or reports a different cook
                    // session from the toast's. Example: the toast uuid is A and the report has
                    // uuid B in a cooking state; the uuids differ, so the toast clears.
                    val isReadyOrRest = uuid.isEmpty() || cookState == "resting" || cookState == "ready" || cookState == "standby" || toastUuid != uuid
                    Logger2.log("onProbeStatusChanged $sn $uuid $cookState canDismissToast $isReadyOrRest!", "WT_stick_toast", null, 4)
                    if (toastUuid.isNotEmpty() && isReadyOrRest) {
                        ProbeAlertManager.clearToast()
                    }
                }
            }
        }

        // Post the overheating probes
        val statList2 = statList?.filter { it.isOverHeat() }
        // The filtered list, which may be null or empty, goes to the device manager's handler in a
        // TaggedRunnable together with this manager and the device id. Its handling therefore runs
        // on that handler, not inside this call.
        MqttDeviceManager.getHandler().post(TaggedRunnable(statList2, this, deviceId, 17))

        // Handle remove-from-heat probes
        val statList3 = statList?.filter { it.cookUuid != null }
        val statList6 = statList3?.filter { it.isCookingStateRemove() }
        statList6?.let { remList ->
            if (remList.isNotEmpty()) {
                val alertedUuids = AppUtils.getObjectList(String::class.java, "haveAlertRemoveProbesCookUuids")
                // Only probes whose cook uuid has not been alerted before qualify, so a repeated
                // report of the same cook session is filtered out here.
                val newRemItems = remList.toMutableList().filter { item -> !alertedUuids.contains(item.cookUuid) }
                if (newRemItems.isNotEmpty()) {
                    val alertedList = newRemItems.map { it.cookUuid!! }
                    alertedUuids.addAll(alertedList)
                    val trimmedList = alertedUuids.let { list ->
                        val size = list.size
                        // Keeps only the newest 50 uuids. Example: with 53 stored, subList(3, 53)
                        // is saved and the three oldest are forgotten.
                        if (size > 50) list.subList(size - 50, size) else list
                    }
                    AppUtils.saveList("haveAlertRemoveProbesCookUuids", trimmedList)
                    // When several probes qualify at once, only the last one gets the pending
                    // toast, but the uuids of all of them are recorded as alerted.
                    val best = newRemItems.lastOrNull()
                    if (best != null) {
                        Logger2.log("remove your food from heat sn: ${best.deviceSn} cookUUID ${best.cookUuid}", "WT_stick_toast", null, 4)
                        val probeInfo = Pair(best.probeIndex(), best.probeColor)
                        // Wifi devices get the single-probe text. Other devices get the probe text
                        // with "%s" replaced by the described probe index and colour.
                        val title = if (isWifiDevice) TextViewHelper.getStringRes(R.string.remove_food_from_heat_probe_single) else TextViewHelper.getStringRes(R.string.remove_food_from_heat_probe).replace("%s", MqttDeviceManager.describeProbe(deviceId, probeInfo))
                        val msg = UserNotifyInfo(deviceName, title, "remove_from_heat", DeviceTypes.wt06RemoveTopic, false, deviceId)
                        val deviceSn = best.deviceSn ?: ""
                        ProbeAlertManager.setPendingToast(msg, deviceSn, best.cookUuid ?: "", "remove_from_heat", deviceId)
                    }
                }
            }
        }

        // Update device online state
        val isOnline = networkState?.equals("online") == true
        // The online state is stored before the ready check below, so this report's own network
        // state decides whether a ready notice can fire.
        setDeviceOnline(deviceId, source, isOnline)

        // Update probe stats and build changed list
        val changedList = ArrayList<Pair<Int, String>>()
        // For each probe with both an sn and a cooking state, probeStats is updated in place or
        // extended. formerState holds the value stored before this report, or null for a probe
        // seen for the first time.
        if (statList != null) {
            for (stat in statList) {
                var formerState: String? = null
                synchronized(probeStats) {
                    val stats = probeStats[deviceId]
                    if (stats != null) {
                        for (j in stats.indices) {
                            if (stats[j].first == stat.deviceSn) {
                                // formerState is taken whenever the sn matches, even when the
                                // state has not changed, so an unchanged report still counts as a
                                // previously known probe.
                                formerState = stats[j].second
                                val newSn = stat.deviceSn
                                val newState = stat.cookingState
                                if (newSn != null && newState != null && formerState != newState) {
                                    stats[j] = Pair(newSn, newState)
                                    Logger2.log("getAndSetProbeStat replace $newSn cookingState $formerState -> $newState", null, "MqttCommandMgr", 2)
                                }
                                break
                            }
                        }
                        // When the sn is not in the list, the probe is appended and treated as
                        // new, so it cannot produce a disconnect notice on this report.
                        if (formerState == null) {
                            val newSn = stat.deviceSn
                            val newState = stat.cookingState
                            if (newSn != null && newState != null) {
                                stats.add(Pair(newSn, newState))
                                Logger2.log("getAndSetProbeStat list add $newSn cookingState $newState", null, "MqttCommandMgr", 2)
                            }
                        }
                    } else {
                        val newSn = stat.deviceSn
                        val newState = stat.cookingState
                        if (newSn != null && newState != null) {
                            val newStats = ArrayList<Pair<String, String>>()
                            newStats.add(Pair(newSn, newState))
                            probeStats[deviceId] = newStats
                            Logger2.log("getAndSetProbeStat list newAdd $newSn cookingState $newState", null, "MqttCommandMgr", 2)
                            formerState = null
                        } else {
                            formerState = null
                        }
                    }
                }
                val wasDisconnected = MqttProbeStatBean.isCookingStateDisconnected(formerState)
                val wasCharging = MqttProbeStatBean.isCookingStateCharge(formerState)
                val isNowDisconnected = MqttProbeStatBean.isCookingStateDisconnected(stat.cookingState)
                // A disconnect is reported only for a move from a known state that was neither
                // charging nor already disconnected. Example: cooking to disconnected notifies.
                // Charging to disconnected, disconnected to disconnected, and a first report of
                // disconnected do not.
                if (!wasCharging && formerState != null && !wasDisconnected && isNowDisconnected) {
                    changedList.add(Pair(stat.probeIndex(), stat.probeColor))
                }
            }
        }

        // Notify: probes disconnected
        if (!RunNotifier.pending && changedList.isNotEmpty()) {
            Logger2.log("shownProbeColorList $changedList", null, "MqttCommandMgr", 2)
            val title = if (isWifiDevice) TextViewHelper.getStringRes(R.string.probe_disconnected_single) else TextViewHelper.getStringRes(R.string.probe_disconnected).replace("%s", MqttDeviceManager.buildProbeSummary(changedList, deviceId))
            LiveDataUtils.notifyUser(MqttDeviceManager.statusLiveData, UserNotifyInfo(deviceName, title, "warn", null, false, deviceId))
        }

        // Notify: probes ready
        val readyHandled: Boolean
        // A ready notice needs the device to be stored as online. readyHandled records whether one
        // was sent, so that the error and battery sections that follow can be skipped.
        if (getDeviceOnline(deviceId) == true) {
            var statList1 = statList?.filter { it.cookUuid != null }
            statList1 = statList1?.filter { it.isCookingStateReady() }
            if (statList1 != null && statList1.isNotEmpty()) {
                val readyUuids = AppUtils.getObjectList(String::class.java, "readyProbesCookUuids")
                val newReady = statList1.toMutableList().filter { item -> !readyUuids.contains(item.cookUuid) }
                val newUuids = newReady.map { it.cookUuid!! }
                if (newUuids.isNotEmpty()) {
                    readyUuids.addAll(newUuids)
                    val trimmed = readyUuids.let { list ->
                        val s = list.size
                        if (s > 50) list.subList(s - 50, s) else list
                    }
                    AppUtils.saveList("readyProbesCookUuids", trimmed)
                    val readyPairs = ArrayList<Pair<Int, String>>()
                    for (item in newReady) {
                        readyPairs.add(Pair(item.probeIndex(), item.probeColor))
                    }
                    val title = if (isWifiDevice) TextViewHelper.getStringRes(R.string.probe_cooking_complete_single) else TextViewHelper.getStringRes(R.string.probe_cooking_complete).replace("%s", MqttDeviceManager.buildProbeSummary(readyPairs, deviceId))
                    LiveDataUtils.notifyUser(MqttDeviceManager.statusLiveData, UserNotifyInfo(deviceName, title, "success", "ready", false, deviceId))
                    readyHandled = true
                } else {
                    readyHandled = false
                }
            } else {
                readyHandled = false
            }
        } else {
            readyHandled = false
        }

        // Notify: error code
        var errorHandled = false
        // Errors are checked only when no ready notice went out. Probe errors come from probes
        // that have an sn and are in an error state; the base error comes from a non-zero
        // errorCode.
        if (!readyHandled) {
            var statList1 = statList?.filter { it.deviceSn != null }
            statList1 = statList1?.filter { it.isCookingStateError() }
            if ((statList1 != null && statList1.isNotEmpty()) || (errorCode != null && errorCode != 0)) {
                val oneHourMs = 3600000L
                // now is one hour before the current time. Cached errors last seen before it are
                // dropped, and a device or probe with an error cached within the hour is not
                // notified again. Example: an error cached 40 minutes ago suppresses a repeat,
                // while one cached 70 minutes ago is removed and the next error notifies.
                val now = System.currentTimeMillis() - oneHourMs
                // The key removed here is separate from the list read and written below, and it is
                // removed on every pass that reaches this point.
                AppUtils.removeValue("cached_device_error_list")
                val cachedErrors = AppUtils.getObjectList(MqttCacheErrorBean::class.java, "cached_device_error_list2")
                var dirty = false
                val expired = cachedErrors.iterator()
                while (expired.hasNext()) {
                    val entry = expired.next()
                    if (now > entry.lastErrorTs) {
                        expired.remove()
                        dirty = true
                    }
                }
                val needSave = Pair(cachedErrors, dirty)
                val toNotify = needSave.first
                var modified = needSave.second
                val newErrorList = ArrayList<MqttCacheErrorBean>()
                if (statList1 != null) {
                    for (item in statList1) {
                        // Probe errors are matched on the probe sn and the base error below on the
                        // device id, so both can be cached side by side for the same device.
                        val existing = toNotify.any { it.deviceIdOrSn == item.deviceSn && now < it.lastErrorTs }
                        if (!existing) {
                            val bean = MqttCacheErrorBean()
                            bean.errorCode = item.errorCode
                            bean.deviceIdOrSn = item.deviceSn
                            bean.lastErrorTs = System.currentTimeMillis()
                            bean.probeIndex = item.probeIndex()
                            bean.probeColor = item.probeColor
                            newErrorList.add(bean)
                        }
                    }
                }
                if (errorCode != null && errorCode != 0) {
                    val existing = toNotify.any { it.deviceIdOrSn == deviceId && now < it.lastErrorTs }
                    if (!existing) {
                        val bean = MqttCacheErrorBean()
                        bean.errorCode = errorCode
                        bean.deviceIdOrSn = deviceId
                        bean.lastErrorTs = System.currentTimeMillis()
                        bean.isBase = true
                        newErrorList.add(bean)
                    }
                }
                if (newErrorList.isNotEmpty()) {
                    toNotify.addAll(newErrorList)
                    // Every new error is cached, but only the first one sets the title. Probe
                    // errors are added first, so a base error sets the title only when no new
                    // probe error was collected.
                    val first = newErrorList[0]
                    val title = if (first.isBase) {
                        TextViewHelper.getStringRes(R.string.device_error_code).replace("%d", "" + first.errorCode)
                    } else if (isWifiDevice) {
                        TextViewHelper.getStringRes(R.string.probe_error_code_single).replace("%d", "" + first.errorCode)
                    } else {
                        TextViewHelper.getStringRes(R.string.probe_error_code).replace("%d", "" + first.errorCode)
                            .replace("%s", MqttDeviceManager.describeProbe(deviceId, Pair(first.probeIndex, first.probeColor)))
                    }
                    LiveDataUtils.notifyUser(MqttDeviceManager.statusLiveData, UserNotifyInfo(deviceName, title, "error", null, false, deviceId))
                    modified = true
                    errorHandled = true
                }
                // The cache is saved when expired entries were dropped or new ones added, and left
                // untouched otherwise.
                if (modified) {
                    AppUtils.saveList("cached_device_error_list2", toNotify)
                }
            }
        }

        // Battery notification
        if (!readyHandled && !errorHandled) {
            val handled2: Boolean
            if (statList == null) {
                handled2 = false
            } else {
                val probesWithBattery = statList.filter { it.deviceSn != null && it.batteryValue != null }
                val toNotify1 = ArrayList<Pair<Int, String>>()
                for (item in probesWithBattery) {
                    val currentBattery = item.batteryValue
                    val key = item.deviceSn!!
                    val prevBattery = if (MqttDeviceManager.batteryLevels.containsKey(key)) MqttDeviceManager.batteryLevels[key] as Int? else null
                    // A warning fires when the level falls below 10 and the previous stored level
                    // was above 10 or unknown. Example: 12 followed by 8 warns, 8 followed by 7
                    // does not, and a first report of 5 warns.
                    if (currentBattery != null && currentBattery < 10 && ((prevBattery != null && prevBattery > 10) || prevBattery == null)) {
                        toNotify1.add(Pair(item.probeIndex(), item.probeColor))
                    }
                    if (currentBattery != null) {
                        // Levels are stored per probe sn in the device manager's shared map, so
                        // the comparison carries over between reports.
                        MqttDeviceManager.batteryLevels[key] = currentBattery
                    }
                }
                handled2 = toNotify1.size >= 1
                if (handled2) {
                    val title = if (isWifiDevice) TextViewHelper.getStringRes(R.string.probe_battery_low_single) else TextViewHelper.getStringRes(R.string.probe_battery_low).replace("%s", MqttDeviceManager.buildProbeSummary(toNotify1, deviceId))
                    LiveDataUtils.notifyUser(MqttDeviceManager.statusLiveData, UserNotifyInfo(deviceName, title, "warn", null, false, deviceId))
                }
            }

            // Base device battery
            if (!handled2 && batteryListValue != null) {
                val prevBattery = if (MqttDeviceManager.batteryLevels.containsKey(deviceId)) MqttDeviceManager.batteryLevels[deviceId] as Int? else null
                if (batteryListValue < 10 && ((prevBattery != null && prevBattery > 10) || prevBattery == null)) {
                    val title = TextViewHelper.getStringRes(R.string.base_battery_low)
                    LiveDataUtils.notifyUser(MqttDeviceManager.statusLiveData, UserNotifyInfo(deviceName, title, "warn", null, false, deviceId))
                }
                MqttDeviceManager.batteryLevels[deviceId] = batteryListValue
            }
        }
    }

    /**
     * Writes only when the flag or the source differs from what is stored. An unknown device id is
     * stored as reported, without the bluetooth check that an offline report gets for a known
     * device.
     */
    fun setDeviceOnline(deviceId: String?, source: String?, isOnline: Boolean) {
        synchronized(onlineStates) { // deviceId[]ListMap
            if (onlineStates.containsKey(deviceId)) {
                val cur = onlineStates[deviceId]!!
                if (cur.first != isOnline || cur.second != source) {
                    // While one of its probes is working and bluetooth is confirmed connected,
                    // an offline report keeps the device online with source "bt". onConnectChanged
                    // later clears that state once the network check fails.
                    if (!isOnline) {
                        val working = workingDeviceIds
                        val hasBt = isDeviceConnected(deviceId)
                        Logger2.log("on Device Offline! $working", null, "MqttCommandMgr", 2)
                        if (working.contains(deviceId) && hasBt == true) {
                            onlineStates.put(deviceId, ModifyAblePair(true, "bt"))
                        } else {
                            onlineStates.put(deviceId, ModifyAblePair(false, source))
                        }
                    } else {
                        onlineStates.put(deviceId, ModifyAblePair(true, source))
                    }
                    Logger2.log("deviceId[]ListMap set DeviceOnline replace $deviceId isOnline $cur -> ($isOnline, $source)", null, "MqttCommandMgr", 2)
                }
            } else {
                onlineStates.put(deviceId, ModifyAblePair(isOnline, source))
                Logger2.log("deviceId[]ListMap set DeviceOnline new $deviceId isOnline ($isOnline, $source)", null, "MqttCommandMgr", 2)
            }
        }
    }

    companion object {
        @JvmStatic
        fun isDeviceConnected(deviceId: String?): Boolean? {
            // Takes the connected flag of the first entry in the trusted device list whose id
            // equals deviceId. It returns null when the list is unset or holds no such id, and
            // callers in this class then treat the device as not connected.
            val pairs = SelsariaDeviceManager.trustedDeviceListLive.value as List<DeviceIDConnectedPair>?
            pairs?.let {
                for (pair in it) {
                    if (pair.deviceID == deviceId) {
                        return pair.connected
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun removeProbeStats(removedDeviceIds: List<String>, fullRemove: Boolean) {
            // Edits the list held by the device manager's cache table in place. With fullRemove,
            // matching device entries are dropped; otherwise their probe lists are emptied and the
            // entries stay.
            val list = MqttDeviceManager.cacheTable.value as ArrayList<MqttProbeStatBean.MqttProbeStatBeans>?
            if (list == null || list.isEmpty()) return
            var changed = false
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (removedDeviceIds.contains(item.deviceId)) {
                    if (fullRemove) {
                        iterator.remove()
                    } else {
                        item.list.clear()
                    }
                    changed = true
                }
            }
            if (changed) {
                // Once no device has an overheating probe left the list empties, so the floating
                // badge and the probe page go.
                if (list.all { it.list.isEmpty() }) list.clear()
                // update is called only when some entry matched, and it receives the same list
                // object after the edits.
                MqttDeviceManager.cacheTable.update(list)
            }
        }
    }
}
