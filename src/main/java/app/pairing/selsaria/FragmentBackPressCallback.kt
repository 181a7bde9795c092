/*
 * Handles back presses for several pairing, recipe and web pages. The kind picks the branch, and
 * the fragment is cast to the page type that branch expects, so a mismatched pair fails at the
 * cast. The callback is created enabled, so while registered it consumes the back press and each
 * branch decides for itself whether to close anything. Most branches finish the host activity
 * through CommonUtils.finishActivity, and some also close earlier pairing pages first.
 */
package app.pairing.selsaria

import app.support.CommonUtils
import app.util.AndroidUtils
import ui.FragmentUtils
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.ui.module.devices.DevicesH5SubFragment
import com.dorvitec.ui.module.pair_device_wt.connect.BtConnectingV2Fragment
import com.dorvitec.ui.module.pair_device_wt.find.BtFindDevicesV2Fragment
import com.dorvitec.ui.module.pair_device_wt.wifi.BtInputWifiV2Fragment
import com.dorvitec.ui.module.pair_device_wt.wifi.SearchWifiV2Fragment
import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment
import com.dorvitec.ui.view.DorvitecWebViewFragment
import androidx.activity.OnBackPressedCallback

class FragmentBackPressCallback(
    val fragment: BaseBindingFragment<*>,
    val kind: Int,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                fragment as BtConnectingV2Fragment
                // After a timeout, back does nothing, because the callback still consumes the
                // press.
                if (!fragment.hasTimedOut) {
                    AndroidUtils.finishActivities(
                        BtFindDevicesV2Fragment::class.java,
                        DevicesH5SubFragment::class.java
                    )
                    CommonUtils.finishActivity(fragment)
                }
            }
            1 -> {
                fragment as BtFindDevicesV2Fragment
                CommonUtils.finishActivity(fragment)
            }
            2 -> {
                fragment as BtInputWifiV2Fragment
                CommonUtils.finishActivity(fragment)
            }
            3 -> {
                fragment as SearchWifiV2Fragment
                SearchWifiV2Fragment.factory.let {
                    // When hasSkipTag is 1, the earlier pairing pages close and the device page
                    // opens for this model and sn. Any other value closes only the find-devices
                    // page.
                    if (fragment.hasSkipTag == 1) {
                        AndroidUtils.finishActivities(
                            BtFindDevicesV2Fragment::class.java,
                            DevicesH5SubFragment::class.java
                        )
                        SearchWifiV2Fragment.factory.openDevice(
                            fragment.requireContext(),
                            fragment.deviceModel,
                            fragment.sn
                        )
                    } else {
                        AndroidUtils.finishActivities(BtFindDevicesV2Fragment::class.java)
                    }
                    CommonUtils.finishActivity(fragment)
                    fragment.context?.let {
                        CommonUtils.trackClickEvent(
                            it,
                            "pairing_selectWiFi_back_click"
                        )
                    }
                }
            }
            4 -> {
                fragment as RecipeDetailsFragment
                // Portrait closes the page, landscape switches back to portrait
                fragment.resources.displayMetrics.let {
                    // A square screen, where width equals height, is treated as landscape.
                    if (it.widthPixels < it.heightPixels) CommonUtils.finishActivity(fragment)
                    else FragmentUtils.hostActivity(fragment).setRequestedOrientation(1)
                }
            }
            else -> {
                // This branch covers kind 5 and any other value. The web page is dismissed with an
                // empty string.
                fragment as DorvitecWebViewFragment
                fragment.handleDismiss("")
            }
        }
    }
}
