/*
 * Rebuilds the fragment's Wi-Fi list from a scan result. The manual-entry item is added first and
 * scanned networks are merged in by name. The list is then sorted and handed to the adapter, and
 * the empty-state title is shown or hidden to match.
 */
package app.dalronix

import app.sort.SortComparator
import app.support.hide
import app.support.show
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData
import com.dorvitec.ui.module.pair_device.beans.WifiItemBean
import com.dorvitec.ui.module.pair_device_wt.wifi.SearchWifiV2Fragment
import kotlinx.coroutines.CoroutineScope

internal class RefreshWifiListLambda(
    private val fragment: SearchWifiV2Fragment,
    private val wifiList: List<BtWTCmdData.WifiBean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.isDetached) {
            return
        }
        fragment.wifiList.clear()
        fragment.wifiList.add(WifiItemBean.Manual)

        wifiList.forEach {
            // Entries with no signal or with a blank or null name are dropped.
            if (it.rssi == null || it.ssid.isNullOrBlank()) {
                return@forEach
            }

            val ssid = it.ssid ?: ""
            val index = fragment.wifiList.indexOfFirst { wifiItem -> ssid == wifiItem.name }
            // A name that is not yet listed becomes a new row; a repeated name only updates the
            // signal of the existing row, so duplicates in the scan collapse to one row holding
            // the last signal seen. A null pwLen counts as secured, since null != 0, and defaults
            // the length to 8.
            if (index == -1) {
                // 第1个是手动输入WiFi
                fragment.wifiList.add(
                    WifiItemBean(
                        it.rssi!!,
                        it.ssid,
                        it.pwLen != 0,
                        it.pwLen ?: 8,
                        it.connected ?: false
                    )
                )
            } else {
                fragment.wifiList[index].signal = it.rssi
            }
        }

        val sortedWiFiList = fragment.wifiList.sortedWith(SortComparator(6))
        fragment.rcvAdapter.setItems(sortedWiFiList, true)
        fragment.binding.progressBar.hide()
        // A size of 1 means only the manual item is present, so the title is shown.
        if (sortedWiFiList.size <= 1) {
            fragment.binding.title.show()
        } else {
            fragment.binding.title.hide()
        }
    }
}
