package app.ble

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.core2.AppContext

/**
 * The runtime permissions a Bluetooth LE scan needs on this Android version.
 */
object BlePermissionChecker {

    /** Android 12 and later ask for the Bluetooth permissions, earlier versions for location. */
    @JvmStatic
    val permissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }

    /** True when every permission of [permissions] is granted. */
    @JvmStatic
    fun hasPermission(): Boolean {
        val context = AppContext.app
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
