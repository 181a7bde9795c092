package app.ble

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.probe.BleScanResult

/**
 * Receives scan results while its lifecycle owner is resumed.
 */
abstract class AutoScanLifecycleObserver : DefaultLifecycleObserver {

  abstract fun onScanResults(results: List<BleScanResult>)

  abstract fun onScanTimeout()

  abstract fun onScanStop()

  final override fun onPause(owner: LifecycleOwner) {
    // While paused, this observer gets no scan callbacks.
    BleScanManager.observers.remove(this@AutoScanLifecycleObserver)
  }

  final override fun onResume(owner: LifecycleOwner) {
    // Registered before the replay below, so it also gets results arriving after resume.
    BleScanManager.observers.add(this@AutoScanLifecycleObserver)
    // Deliver the results collected so far.
    onScanResults(BleScanManager.scanCallback.scanResults)
  }
}
