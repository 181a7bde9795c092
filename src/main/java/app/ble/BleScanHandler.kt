package app.ble

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.core2.DebugFlags
import app.debug.DebugLogger
import app.logging.LogConfig
import app.logging.FileLog

/**
 * [BleScanManager] 内部执行扫描任务/定时器相关的实现.
 */
@SuppressLint("MissingPermission")
internal class BleScanHandler(looper: Looper) : Handler(looper) {

  companion object {
    /**
     * Writes a debug log line followed by the current thread.
     */
    private fun logDebug(msg: String) {
      // The debug line depends on the flags, the file line on the file-log switch.
      if (DebugFlags.enabled || DebugFlags.verbose) {
        DebugLogger.log("$msg (${Thread.currentThread()})")
      }
      if (LogConfig.isEnabled()) FileLog.write("$msg (${Thread.currentThread()})")
    }

    /**
     * Starts the BLE scan when permission is granted and no scan is running.
     */
    @JvmStatic
    fun startScan() {
      val permissionGrant = BlePermissionChecker.hasPermission()

      logDebug(
          "BleScanManager startScan Inner " +
              "permissionGrant = ${permissionGrant} isScanning ${BleScanManager.isScanning}"
      )

      if (permissionGrant) {
        if (!BleScanManager.isScanning) {
          /** 避免多次启动 */
          try {
            logDebug(
                "BleScanManager " +
                    "isDiscovering = ${BleScanManager.bluetoothAdapter?.isDiscovering.toString()}"
            )
            // Classic discovery runs alongside the LE scan and is not restarted if already
            // running.
            if (BleScanManager.bluetoothAdapter?.isDiscovering != true) {
              BleScanManager.bluetoothAdapter?.startDiscovery()
            }
            // Without filters the scanner's default settings apply; scanSettings is passed only
            // with filters.
            if (BleScanManager.scanFilters.isEmpty()) {
              BleScanManager.bluetoothAdapter?.bluetoothLeScanner?.startScan(BleScanManager.scanCallback)
            } else {
              BleScanManager.bluetoothAdapter
                  ?.bluetoothLeScanner?.startScan(
                      BleScanManager.scanFilters,
                      BleScanManager.scanSettings,
                      BleScanManager.scanCallback
                  )
            }
            // Set only when no exception was thrown, so a failed start can be retried.
            BleScanManager.isScanning = true
          } catch (ex: Exception) {
            ex.printStackTrace()
          }
        }
      }
    }

    /**
     * Stops the BLE scan if one is running.
     */
    @JvmStatic
    fun stopScan() {
      logDebug("BleScanManager stopScan Inner")
      try {
        if (BleScanManager.isScanning) {
          BleScanManager.bluetoothAdapter?.cancelDiscovery()
          /**
           * 停止蓝牙搜索
           */
          BleScanManager.scanCallback.run {
            Log.d("BleScanManager", "reset BleScanDef Callback device List")
            // Cleared under the callback's lock, which transformScanResult also holds while
            // updating the list.
            synchronized(lock) {
              this@run.scanResults.clear()
            }
            BleScanManager.bluetoothAdapter?.bluetoothLeScanner?.stopScan(this)
          }
          BleScanManager.isScanning = false
        }
      } catch (ex: Exception) {
        ex.printStackTrace()
      }
    }

    /**
     * Notifies the observers that scanning stops, then stops the scan.
     */
    @JvmStatic
    fun stopScanWithNotify() {
      // Observers are told of the stop even without permission, though stopScan is then not
      // called.
      for (obs in BleScanManager.observers) {
        obs.onScanStop()
      }

      if (!BlePermissionChecker.hasPermission()) {
        return
      }

      stopScan()
    }
  }

  /**
   * Drives scan start, stop and timeouts.
   */
  override fun handleMessage(msg: Message) {
    when (msg.what) {
      // Start scan
      1 -> {
        startScan()
        // Timeout is scanTimeoutOverride when positive, else defaultScanTimeout, in milliseconds.
        sendEmptyMessageDelayed(
            3, when {
          BleScanManager.scanTimeoutOverride > 0 -> BleScanManager.scanTimeoutOverride
          else -> BleScanManager.defaultScanTimeout
        }
        )
      }
      /**
       * Direct stop or cyclic stop scan
       */
      2 -> {
        logDebug("BleScanManager MSG_STOP_SCAN_DIRECTLY")
        stopScanWithNotify()
        if (BleScanManager.isPeriodScanRunning) {
          logDebug("BleScanManager DELAY to start Scan cyclic")
          sendEmptyMessageDelayed(4, BleScanManager.pauseDuration)
        }
      }

      // Scan timeout
      3 -> {
        logDebug("BleScanManager MSG STOP_SCAN_TIMEOUT")

        for (obs in BleScanManager.observers) {
          obs.onScanTimeout()
        }

        if (BlePermissionChecker.hasPermission()) {
          /**
           * 停止蓝牙搜索
           */
          stopScan()
        }

        /** The manual scan ends on timeout */
        val isManualScanningInProg = BleScanManager.manualScanOpened
        // Cleared so a later code 6 is no longer refused.
        BleScanManager.manualScanOpened = false
        if (BleScanManager.isPeriodScanRunning) {
          logDebug("BleScanManager DELAY to start Scan cyclic")

          sendEmptyMessageDelayed(4, BleScanManager.pauseDuration)
        }
      }
      // Stop cyclic scan for good
      6 -> {
        val isManualScanningInProg = BleScanManager.manualScanOpened
        // Refused while a manual scan is open; queued messages stay pending.
        if (isManualScanningInProg) {
          // try to stop will be ignore, cause of is Opened manual scan.
          logDebug(
              "BleScanManager MSG_STOP_SCAN_CYCLIC_FOREVER cannot, " +
                  "cause of is cur OpenedManualScan"
          )
          return
        }

        logDebug("BleScanManager MSG_STOP_SCAN_CYCLIC_FOREVER")
        stopScanWithNotify()
      }
      // Start one cyclic scan
      4 -> {
        startScan()
        // Codes 4 and 5 reschedule each other: with scanDuration 10000 and pauseDuration 5000, a
        // scan starts every 15 s.
        sendEmptyMessageDelayed(5, BleScanManager.scanDuration)
      }
      // Stop one cyclic scan
      5 -> {
        /**
         * 停止蓝牙搜索
         */
        stopScan()
        sendEmptyMessageDelayed(
            4,
            BleScanManager.pauseDuration
        )
      }
      else -> {}
    }
  }
}
