package com.dorvitec.ui.module.pair_device.beans

import com.dorvitec.api.bean.ViewTypeBean

/**
 * One Wi-Fi network the device reported, as a row of the network list; [Manual] is the row for
 * typing a network name by hand.
 */
class WifiItemBean(
    /** RSSI in dBm. */
    var signal: Int,
    val name: String?,
    val isLocked: Boolean,
    val pwLength: Int,
    val connected: Boolean,
    viewType: Int = VIEW_TYPE_WIFI,
) : ViewTypeBean(viewType) {

    override fun toString(): String =
        "WifiItemBean(name=$name, signal=$signal, isLocked=$isLocked, pwLength=$pwLength, connected=$connected)"

    companion object {
        const val VIEW_TYPE_WIFI = 0
        const val VIEW_TYPE_MANUAL = 1

        /** The manual-entry row, always first in the list. */
        @JvmField
        val Manual = WifiItemBean(0, null, true, -1, false, VIEW_TYPE_MANUAL)
    }
}
