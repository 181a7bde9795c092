/*
 * Handles the outcome of a Wi-Fi configuration request sent over Bluetooth. It first clears the
 * in-flight flag and restores the button. Then, only for a resumed fragment, it finishes the
 * pairing screens on success or reports a coded error on failure. Both branches dispatch a
 * pairing_selectWiFi_result analytics event.
 */
package app.dalronix

import app.analytics.events.ParamEvent
import log.Logger2
import app.core2.AppContext
import app.support.TextViewHelper
import app.support.dispatchEvent
import app.util.finishActivities
import com.dorvitec.api.bean.ApiLogPrintBean
import com.dorvitec.dorvitec.R
import com.dorvitec.ui.module.devices.DevicesH5SubFragment
import com.dorvitec.ui.module.pair_device_wt.find.BtFindDevicesV2Fragment
import com.dorvitec.ui.module.pair_device_wt.wifi.BtInputWifiV2Fragment
import com.dorvitec.ui.module.pair_device_wt.wifi.SearchWifiV2Fragment
import common.util.CommonUtils

fun configWifiResultCoroutine(
    thisRef: BtInputWifiV2Fragment,
    isSuc: Boolean,
    code: Int?,
    name: String,
    tag: String?
) {
    // Clearing initialized first lets the click handler send a new request, even when this result
    // is then dropped.
    thisRef.initialized = false
    // The button is restored only while the fragment still has a view.
    if (thisRef.getView() != null) thisRef.setConfigButtonState(false)
    // Results that arrive while the fragment is not resumed are dropped after the reset above.
    if (!thisRef.isResumed()) return
    Logger2.log("configWifi:: isSuc = $isSuc", "SelsariaDevice_BtInputWifiV2")
    if (isSuc) {
        thisRef.reportApiLog(
            null, AppContext.getFormattedString(R.string.pair_Config_successful), null, false
        )
        dispatchEvent(
            ParamEvent(
                "pairing_selectWiFi_result",
                hashMapOf("wifi_status" to "succeeded")
            )
        )
        thisRef.selsariaDevice?.listener = null
        Logger2.log("finishhConfig blufiiDevice?.pairCCallback = null", "SelsariaDevice_BtInputWifiV2")
        // When hasSkipTag is 1, DevicesH5SubFragment is finished as well and, if a context is
        // still attached, openProbeUrl is called with the device model and serial; any other value
        // finishes only the three pairing screens.
        if (thisRef.hasSkipTag == 1) {
            finishActivities(
                BtFindDevicesV2Fragment::class.java,
                SearchWifiV2Fragment::class.java,
                BtInputWifiV2Fragment::class.java,
                DevicesH5SubFragment::class.java
            )
            if (thisRef.getContext() != null) {
                if (thisRef.hasSkipTag == 1) {
                    app.media2.AppUtils.openProbeUrl(
                        thisRef.requireContext(),
                        thisRef.deviceModel,
                        thisRef.sn
                    )
                }
            }
        } else {
            finishActivities(
                BtFindDevicesV2Fragment::class.java,
                SearchWifiV2Fragment::class.java,
                BtInputWifiV2Fragment::class.java
            )
        }
    } else {
        Logger2.log("configWifi:: 通信错误码 = $code", "SelsariaDevice_BtInputWifiV2")
        // The log code is D followed by the code: 20 gives D20, the 1001 from the click handler
        // gives D1001, and a null code gives Dnull.
        if (code == 20) {
            val message = TextViewHelper.stringRes(R.string.pair_Error_20)
            // For code 20 the shown message quotes the network name, so the name Home gives "Home"
            // followed by the error text, while the logged text joins the name and the message
            // through concatStrings.
            val mds = "\"$name\" $message"
            val log = CommonUtils.concatStrings(name, TextViewHelper.stringRes(R.string.pair_Error_20))
            thisRef.reportApiLog(
                ApiLogPrintBean("D$code", tag, log, thisRef.sn),
                mds, "D$code", true
            )
        } else if (code == 21) {
            val mds = AppContext.getFormattedString(R.string.pair_Error_21)
            thisRef.reportApiLog(
                ApiLogPrintBean("D$code", tag, mds, thisRef.sn),
                mds, "D$code", true
            )
        } else if (code == 22 || code == 23 || code == 24) {
            val mds = AppContext.getFormattedString(R.string.pair_config_failed)
            thisRef.reportApiLog(
                ApiLogPrintBean("D$code", tag, mds, thisRef.sn),
                mds, "D$code", true
            )
        } else {
            val mds = AppContext.getFormattedString(R.string.pair_config_failed)
            thisRef.reportApiLog(
                ApiLogPrintBean("D$code", tag, mds, thisRef.sn),
                mds, "D$code", true
            )
        }
        // fail_reason carries the raw code, or -1 when the code is null.
        dispatchEvent(
            ParamEvent(
                "pairing_selectWiFi_result",
                hashMapOf("wifi_status" to "failed", "fail_reason" to (code ?: -1))
            )
        )
    }
}
