/*
 * Runs one of two Bluetooth actions when invoked: index 0 opens the system Bluetooth settings
 * screen, and any other index clears MediaHelper's device model and opens the device search
 * fragment.
 */
package app.mqtt2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.dorvitec.ui.module.pair_device_wt.find.BtFindDevicesV2Fragment
import com.dorvitec.module.android.mvvm.binding.startFragmentActivity
import app.media2.MediaHelper
import navigation.navigateTo

class BluetoothSettingsAction(private val context: Context, val index: Int) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> context.navigateTo(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            else -> {
                MediaHelper.deviceModel = null
                context.startFragmentActivity(BtFindDevicesV2Fragment::class.java, Bundle())
            }
        }
    }
}
