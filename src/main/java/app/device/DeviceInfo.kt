package app.device

import android.annotation.SuppressLint
import android.provider.Settings
import app.core2.AppContext

/**
 * Identity of the phone the app runs on.
 */
object DeviceInfo {

    /** The phone's Android id, reported with the app's settings. */
    @SuppressLint("HardwareIds")
    val deviceSn: Lazy<String> = lazy {
        Settings.Secure.getString(AppContext.app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
