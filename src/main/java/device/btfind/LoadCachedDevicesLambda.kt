/*
 * Fetches the device model list into viewModel.devices. On any Throwable the list is set to null,
 * and the trace is printed only when debug or trace logging is on.
 */
package device.btfind

import api.AppApi
import app.core2.DebugFlags

internal suspend fun loadCachedDevices(viewModel: DevicesViewModel) {
    viewModel.devices = try {
        AppApi.getDeviceModelList(false)
    } catch (e: Throwable) {
        if (DebugFlags.debugLogs || DebugFlags.traceLogs) {
            e.printStackTrace()
        }
        null
    }
}
