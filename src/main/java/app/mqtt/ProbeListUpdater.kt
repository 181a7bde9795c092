/*
 * Reacts to a list of overheat probe records: kind 0 rebuilds the device title strip and the view
 * pager from it, and any other kind finishes the activity. Records are ordered by each device's
 * position in MqttDeviceManager's device list and turned into WirelessOverheatBean items with a
 * display name, model and the fragment's action handler. The selection is carried over from the
 * title adapter's current items. The same bean list then goes to both the title adapter and the
 * pager adapter, which is created on first use and reused afterwards.
 */
package app.mqtt

import app.mqtt2.MqttDeviceManager
import app.support.CommonUtils
import com.dorvitec.api.bean.mqtt.MqttProbeStatBean
import com.dorvitec.api.bean.mqtt.overheatDetail
import com.dorvitec.module.nested.viewpager2.NeedUpdateFragmentStateAdapter
import com.dorvitec.ui.module.mqtt.WirelessOverheatBean
import com.dorvitec.ui.module.mqtt.WirelessProbeActivityFragment
import log.Logger2

class ProbeListUpdater(fragment: WirelessProbeActivityFragment, kind: Int) : Function1<Any?, Any> {

    val fragment: WirelessProbeActivityFragment
    val kind: Int

    init {
        this.kind = kind
        this.fragment = fragment
    }

    override fun invoke(p1: Any?): Any {
        val fragment = this.fragment
        when (this.kind) {
            0 -> {
                val beans = p1 as ArrayList<MqttProbeStatBean.MqttProbeStatBeans>
                Logger2.log("probe overheat activity: update!!!")
                // An empty list closes the screen instead of showing an empty pager.
                if (beans.size == 0) {
                    CommonUtils.finishActivity(fragment)
                    return Unit
                }
                val list = MqttDeviceManager.deviceListLiveData.value?.data
                // device id -> position in the device list, used to order the pages
                val deviceOrder = list?.withIndex()?.associate { it.value.deviceId to it.index }
                // When the device list or its data is null, records keep their arrival order.
                // Example: devices [A, B, C] give the map {A:0, B:1, C:2}, which OverheatOrder
                // receives.
                val sorted = if (deviceOrder == null) beans else beans.sortedWith(OverheatOrder(deviceOrder, 0))
                val ret = ArrayList<WirelessOverheatBean>()
                for (i in sorted) {
                    val deviceId = i.deviceId
                    val deviceInfo = MqttDeviceManager.findDeviceInfo(deviceId)
                    val probeList =
                        i.list.map { it.overheatDetail() }
                    // Falls back to the raw device id as the name when findDeviceInfo finds
                    // nothing; the model is then null.
                    val b = WirelessOverheatBean(
                        probeList,
                        deviceInfo?.deviceName ?: i.deviceId,
                        i.deviceId,
                        false,
                        deviceInfo?.deviceModel,
                        fragment.actionHandler
                    )
                    ret.add(b)
                }
                var targetIdx = 0
                if (ret.isEmpty().not()) {
                    // keep the previously selected device selected, else select the first one
                    val titles = fragment.titleAdapter
                    val lastSelected = titles.items.filterIsInstance<WirelessOverheatBean>().firstOrNull { it.isSelected }
                    var hit = false
                    if (lastSelected != null) {
                        // Scans every entry without stopping, so if a device id appears twice the
                        // later index wins. Example: B was selected and ret is [A, B], giving
                        // targetIdx 1.
                        ret.forEachIndexed { idx, v ->
                            if (v.deviceId == lastSelected.deviceId) {
                                hit = true
                                targetIdx = idx
                            }
                        }
                        if (hit) {
                            ret[targetIdx].isSelected = true
                        }
                    }
                    if (hit.not()) {
                        ret[0].isSelected = true
                    }
                }
                val titles = fragment.titleAdapter
                titles.setItems(ret, true)
                val pager = fragment.binding.viewPager
                val adapter = if (pager.adapter == null) {
                    NeedUpdateFragmentStateAdapter<WirelessOverheatBean>(fragment).run {
                        // New data is diffed against old by device id.
                        setDifferComparator { old, new -> (old as? WirelessOverheatBean)?.deviceId == (new as? WirelessOverheatBean)?.deviceId }
                        setFragmentCreator(ActionHandler(4))
                        pager.adapter = this
                        this
                    }
                } else {
                    pager.adapter as NeedUpdateFragmentStateAdapter<WirelessOverheatBean>
                }
                adapter.submitData(ret)
                // Runs after submitData so the pager moves to the page matching the selected
                // title.
                pager.setCurrentItem(targetIdx)
                return Unit
            }

            else -> {
                CommonUtils.finishActivity(fragment)
                return Unit
            }
        }
    }
}
