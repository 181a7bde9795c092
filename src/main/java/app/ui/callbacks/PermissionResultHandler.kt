/*
 * Handles the results of two Bluetooth permission flows for the web view fragment and sends
 * exactly one reply to the page through callback. Mode 0 takes the Boolean from the runtime
 * request. A grant replies with the Bluetooth auth status; a refusal replies with code 2. On API
 * 33 and up it may then ask once for the notification permission. Any other mode runs after the
 * settings screen returns, logs its result, checks the permission itself and replies the same way.
 * Mode 0 pushes the Bluetooth enabled state to BleScanManager's LiveData only on a grant; the
 * other mode always pushes it.
 */
package app.ui.callbacks

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notification.Callback
import livedata.LiveDataUtils
import app.ble.BlePermissionChecker
import app.ble.BleScanManager
import androidx.activity.result.ActivityResult
import app.core2.AppContext
import app.analytics.util.AppUtils
import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment
import log.Logger2

/**
 * fragment supplies the permission launcher, callback receives the reply, and mode, fixed at
 * construction, picks the branch. invoke returns Unit in both branches.
 */
class PermissionResultHandler(
    val fragment: DorvitecWebViewExFragment,
    val callback: Callback,
    val mode: Int,
) : Function1<Any?, Any?> {
    /**
     * Mode 0 receives the Boolean from the request dialog. Every other mode receives a
     * ActivityResult from the settings screen.
     */
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> {
            // The value is cast to Boolean, so a mode 0 handler fed anything else throws
            // ClassCastException.
            val granted = value as Boolean
            Logger2.log("after showRequestDailog getPermission $granted", null, "dorvitec_h5", 2)
            val fragment = this.fragment
            val callback = this.callback
            if (granted) {
                DorvitecWebViewExFragment.replyBluetoothAuthStatus(callback)
                LiveDataUtils.update(BleScanManager.stateLiveData, BleScanManager.isBluetoothEnabled())
            } else {
                callback.onResult(DorvitecWebViewExFragment.buildCodeResponse(2))
            }
            val permissionState = fragment.permissionRequester
            if (Build.VERSION.SDK_INT >= 33) {
                // The stored flag defaults to false when nothing has been saved yet.
                val firstAlert = AppUtils.getStoredValue(false, "firstAlertPostMsgPermission") as Boolean
                val application = AppContext.getApplication()
                val notificationManager = NotificationManagerCompat.from(application)
                // Ask for the notification permission only once
                if (!firstAlert && (!notificationManager.areNotificationsEnabled() ||
                        Build.VERSION.SDK_INT >= 33 &&
                        ContextCompat.checkSelfPermission(application, "android.permission.POST_NOTIFICATIONS") != 0)
                ) {
                    // The flag is saved before the launch, so a denial still counts as the one
                    // ask.
                    AppUtils.saveValue(true, "firstAlertPostMsgPermission")
                    val block: (Boolean) -> Unit = {}
                    // The launcher's result is read as a map from permission to grant. all() is
                    // true only when every entry is true, which for this one-entry array means the
                    // notification permission was granted.
                    permissionState.launch(arrayOf("android.permission.POST_NOTIFICATIONS")) { block((it as Map<*, *>).values.all { granted -> granted == true }) }
                }
            }
            Unit
        }

        else -> {
            // The result code and data are only logged. The reply depends on the fresh
            // hasPermission check below.
            val result = value as ActivityResult
            Logger2.log(
                StringBuilder()
                    .append("after goto detail setting ")
                    .append(result.resultCode)
                    .append(", ")
                    .append(result.data)
                    .toString(),
                null,
                "dorvitec_h5",
                2,
            )
            val callback = this.callback
            if (BlePermissionChecker.hasPermission()) {
                Logger2.log("you has permissions!", null, "dorvitec_h5", 2)
                DorvitecWebViewExFragment.replyBluetoothAuthStatus(callback)
            } else {
                callback.onResult(DorvitecWebViewExFragment.buildCodeResponse(2))
            }
            // This runs whether or not the permission was found.
            LiveDataUtils.update(BleScanManager.stateLiveData, BleScanManager.isBluetoothEnabled())
            Unit
        }
    }
}
