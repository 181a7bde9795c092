/*
 * Waits two seconds, sets the device's closed value to 2, then runs callback.
 */
package app.selsaria

import kotlinx.coroutines.delay

internal suspend fun updateDelayed(device: SelsariaDevice, callback: DeviceAction?) {
    delay(2000L)
    device.closed = 2
    callback?.invoke()
}
