/*
 * Updates the owner's onlineStates and probeStats maps in response to change events, branching on
 * kind. Kind 0 takes Bluetooth connection pairs and clears the online flag of "bt" entries whose
 * device is not connected. Kind 1 only logs. Both kinds then call owner.onConnectChanged. Other
 * kinds rebuild onlineStates from a device-list Resource and prune probeStats. Each edit to a map
 * happens while holding a lock on that map.
 */
package app.mqtt2

import log.Logger2
import app.ui.callbacks.TaskDispatchRunnable
import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean
import com.dorvitec.ui.module.devices.DeviceIDConnectedPair

class DeviceListChangeHandler(
    private val owner: MqttCommandManager,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val devs = (p1 as List<DeviceIDConnectedPair>)
                .filter { it.connected }
                .map { it.deviceID }
            val latest = synchronized(owner.onlineStates) {
                owner.onlineStates.forEach { (devId, st) ->
                    if (st.second == "bt" && !devs.contains(devId)) {
                        st.first = false
                        Logger2.log("bt trust device change: $devId has lost bt", null, "MqttCommandMgr", 2)
                    }
                }
                // The online snapshot is taken while the lock is still held, after the demotions
                // above. For example, {A:(true,"bt"), B:(true,"wifi")} with no connected devices
                // yields [B], because only "bt" entries are checked.
                owner.onlineStates.filter { it.value.first }.keys.toList()
            }
            val list = latest
            MqttDeviceManager.getWorkHandler().post(TaskDispatchRunnable(list, 10))
            owner.onConnectChanged("bt list change")
            Unit
        }
        1 -> {
            Logger2.log("MQTT connectingStatus $p1", null, "MqttCommandMgr", 2)
            owner.onConnectChanged("app mqtt change $p1")
            Unit
        }
        else -> {
            val lst = (p1 as app.core.Resource<*>).data as List<MqttDeviceInfoBean>?
            Logger2.log("device list data change online size: ${lst?.size}", null, "MqttCommandMgr", 2)
            val (oldIds, newIds) = synchronized(owner.onlineStates) {
                // Copy the old keys, the key set itself is a live view of the map
                val old = HashSet(owner.onlineStates.keys)
                owner.onlineStates.clear()
                Logger2.log("deviceId[]ListMap clear", null, "MqttCommandMgr", 2)
                lst?.forEach { owner.setDeviceOnline(it.deviceId, null, it.lastStatusCmd?.cmdData?.globalStatus == "online") }
                // newIds is the map's live key set, not a copy. A null or empty device list leaves
                // it empty.
                old to owner.onlineStates.keys
            }
            if (newIds.isNotEmpty()) {
                // Keeps only ids that were present before but not after. For example, old {A,B}
                // and new {B,C} removes A's probe stats.
                oldIds.removeAll(newIds)
                Logger2.log("clear not exist device " + "$oldIds", null, "MqttCommandMgr", 2)
                synchronized(owner.probeStats) {
                    for (dev in oldIds) { owner.probeStats.remove(dev) }
                }
            } else {
                Logger2.log("clear not exist device " + "$oldIds", null, "MqttCommandMgr", 2)
                // When no devices remain, every probe stat is dropped.
                synchronized(owner.probeStats) {
                    owner.probeStats.clear()
                }
            }
            Unit
        }
    }
}
