/*
 * Performs one action on the wireless probe page fragment, picked by kind; the argument p1 is
 * ignored and every branch returns Unit.
 */
package app.mqtt

import app.mqtt2.MqttDeviceManager
import com.dorvitec.ui.module.mqtt.WirelessProbeActivityViewPageFragment
import kotlin.jvm.functions.Function1

class ViewStubClickHandler(fragment: WirelessProbeActivityViewPageFragment, kind: Int) : Function1<Any?, Any> {

    val fragment: WirelessProbeActivityViewPageFragment
    val kind: Int

    init {
        this.kind = kind
        this.fragment = fragment
    }

    override fun invoke(p1: Any?): Any {
        val fragment = this.fragment
        when (this.kind) {
            0 -> {
                fragment.overheatCauseView?.let {
                    fragment.bindCauseText(it)
                }
                return Unit
            }
            1 -> {
                // probeType must be set before kind 1 runs, or the !! throws; X179 and X150 share
                // one view state.
                when (fragment.probeType!!) {
                    WirelessProbeActivityViewPageFragment.ProbeType.X190 -> {
                        fragment.showViewState("viewStubAvoidX190")
                    }
                    WirelessProbeActivityViewPageFragment.ProbeType.X177 -> {
                        fragment.showViewState("viewStubAvoidX177")
                    }
                    WirelessProbeActivityViewPageFragment.ProbeType.X179,
                    WirelessProbeActivityViewPageFragment.ProbeType.X150 -> {
                        fragment.showViewState("viewStubAvoidX150X179")
                    }
                }
                return Unit
            }
            2 -> {
                // Nothing is posted when deviceId is null; otherwise a DeviceStatusTask is queued
                // on the manager's work handler.
                fragment.deviceId?.let { MqttDeviceManager.getWorkHandler().post(DeviceStatusTask(it, 1)) }
                return Unit
            }
            else -> {
                // Every kind other than 0, 1 and 2 shows the cause view state.
                fragment.showViewState("viewStubCause")
                return Unit
            }
        }
    }
}
