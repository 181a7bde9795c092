package app.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.core.Resource
import app.core2.AppContext
import app.mqtt.ActionHandler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one Bluetooth LE scanner of the app. Scans are driven by [workHandler] on the main thread,
 * where its observers touch views (see [BleScanHandler] for its message codes): a manual scan
 * (code 1) ends on a timeout, a periodic scan (code 4) runs [scanDuration] then pauses
 * [pauseDuration] until stopped (code 6).
 */
@SuppressLint("MissingPermission")
object BleScanManager {

    /** Time a periodic scan runs before pausing, in milliseconds. */
    var scanDuration: Long = 10000L

    /** Pause between two periodic scans, in milliseconds. */
    var pauseDuration: Long = 5000L

    /** Time after which a manual scan stops. */
    var defaultScanTimeout: Long = 15000L

    /** A positive value replaces [defaultScanTimeout] for the next manual scans. */
    var scanTimeoutOverride: Long = 0L

    @Volatile
    var isScanning: Boolean = false

    /** Set while a manual scan (the device search screen) runs; periodic scans wait for it. */
    @Volatile
    var manualScanOpened: Boolean = false

    /** Set while periodic scanning is wanted; each stop of a scan then schedules the next one. */
    @Volatile
    var isPeriodScanRunning: Boolean = false

    /** Bluetooth on (true) or off, as the Bluetooth switch receiver reports it (a successful state). */
    val stateLiveData: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    val scanFilters: MutableList<ScanFilter> = CopyOnWriteArrayList()

    val scanSettings: ScanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()

    /** Screens that show the results while they are resumed. */
    internal val observers: MutableList<AutoScanLifecycleObserver> = CopyOnWriteArrayList()

    /** Background consumers of the results (the direct-connection device manager). */
    val scanCallbacks: MutableList<BaseScanCallback> = CopyOnWriteArrayList()

    /** Collects the results; each update goes to [observers] on the main thread and to [scanCallbacks]. */
    val scanCallback: BleScanResultCallback = BleScanResultCallback { results ->
        val snapshot = synchronized(BleScanManager.scanCallback.lock) { ArrayList(results) }
        ActionHandler(5).invoke(snapshot)
        for (callback in scanCallbacks) {
            callback.onScanResult(snapshot)
        }
    }

    val bluetoothAdapter: BluetoothAdapter?
        get() = (AppContext.app.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    val workHandler: Handler by lazy { BleScanHandler(Looper.getMainLooper()) }

    fun isBluetoothEnabled(): Boolean = bluetoothAdapter?.isEnabled == true

    /** A periodic scan needs Bluetooth on, the permissions, and no manual scan running. */
    fun canStartPeriodScan(): Boolean =
        !manualScanOpened && isBluetoothEnabled() && BlePermissionChecker.hasPermission()

    /**
     * Ends a manual scan: queued scan steps are dropped, observers are told, and periodic
     * scanning resumes if it is wanted.
     */
    fun stopScan() {
        workHandler.removeCallbacksAndMessages(null)
        manualScanOpened = false
        workHandler.sendEmptyMessage(2)
    }
}
