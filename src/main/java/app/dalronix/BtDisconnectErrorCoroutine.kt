/*
 * Reports a lost Bluetooth connection: builds an A2001 log bean with the device serial and passes
 * it, with the localized connect-fail text, to reportApiLog.
 */
package app.dalronix

import app.core2.AppContext
import com.dorvitec.api.bean.ApiLogPrintBean
import com.dorvitec.dorvitec.R
import com.dorvitec.ui.module.pair_device_wt.wifi.BtInputWifiV2Fragment

fun btDisconnectErrorCoroutine(thisRef: BtInputWifiV2Fragment) {
    val mds = AppContext.getFormattedString(R.string.dev_contorl_ble_connect_fail)
    thisRef.reportApiLog(
        ApiLogPrintBean(
            "A2001",
            "ERROR_BT_DIS_CONNECT",
            mds,
            thisRef.sn
        ), mds, "A2001", true
    )
}
