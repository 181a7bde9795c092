package session

import android.content.Context
import android.os.Bundle
import com.dorvitec.ui.module.mqtt.WirelessProbeActivityFragment
import navigation.FragmentContainerLauncher

/**
 * Opens a device's own page when an H5 page asks for it (H5 action "16"), by kind: 0 opens the
 * native probe page (the only kind), which shows the device's probes; the device's id and model go along as its
 * arguments.
 */
class DeviceJumpAction(
    private val context: Context,
    private val deviceId: String?,
    private val deviceModel: String,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val args = Bundle()
        args.putString("deviceId", deviceId)
        args.putString("deviceModel", deviceModel)
        FragmentContainerLauncher.start(context, WirelessProbeActivityFragment::class.java, args, 0)
    }
}
