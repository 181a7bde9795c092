/*
 * Switches the config button between busy and idle: true disables it, clears its label and shows
 * the progress bar, while false re-enables it with the add label and hides the progress bar.
 */
package app.dalronix

import app.support.TextViewHelper
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentBtInputWifiBinding
import com.dorvitec.ui.module.pair_device_wt.wifi.BtInputWifiV2Fragment

fun setConfigButtonStateCoroutine(enable: Boolean, thisRef: BtInputWifiV2Fragment) {
    val bind = thisRef.binding
    if (enable) {
        bind.button.isEnabled = false
        bind.button.text = ""
        TextViewHelper.show(bind.progressBar)
    } else {
        bind.button.isEnabled = true
        bind.button.setText(R.string.add_setting_add)
        TextViewHelper.makeInvisible(bind.progressBar)
    }
}
