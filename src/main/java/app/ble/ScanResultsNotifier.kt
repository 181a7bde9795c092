/*
 * Builds a coroutine block that, when run, hands one results list to each registered observer.
 */
package app.ble

import app.probe.BleScanResult
import kotlinx.coroutines.CoroutineScope

/**
 * Notify the observers
 */
internal fun scanResultsNotifier(results: List<BleScanResult>): suspend CoroutineScope.() -> Unit = {
  val localObservers = BleScanManager.observers
  for (obs in localObservers) {
    obs.onScanResults(results)
  }
}
