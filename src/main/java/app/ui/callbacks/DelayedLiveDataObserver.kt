/*
 * After a 20 ms suspension, registers the fragment's BLE connection observer on the trusted device
 * list, tied to the fragment's lifecycle, then sets bleConnectionObserved.
 */
package app.ui.callbacks

import app.selsaria.SelsariaDeviceManager
import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment
import androidx.lifecycle.Observer
import kotlinx.coroutines.delay

// Delayed ble connection observer setup
class DelayedLiveDataObserver(private val fragment: DorvitecWebViewExFragment) {
    suspend fun run() {
        delay(20)
        SelsariaDeviceManager.trustedDeviceListLive.observe(fragment, fragment.bleConnectionObserver.value as Observer<Any?>)
        fragment.bleConnectionObserved = true
    }
}
