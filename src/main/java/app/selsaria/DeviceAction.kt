/*
 * Runs one of several device actions picked by kind. Kind 0 returns the device's identity hash and
 * kind 1 a name built from its hex hash code. Kind 2 logs the build and reports whether the phone
 * looks like a Samsung or Huawei/Honor device. Any other kind removes the device from the
 * manager's MAC map.
 */
package app.selsaria

import android.os.Build
import app.core2.DebugFlags
import log.Logger2
import java.util.Locale

internal class DeviceAction(
    private val device: SelsariaDevice,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> System.identityHashCode(device)
        1 -> "SelsariaDevice_${Integer.toHexString(device.hashCode())}"
        2 -> {
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
            val model = Build.MODEL.lowercase(Locale.ROOT)
            val tag = device.logTag
            Logger2.log("isNotSupportCatchError $manufacturer $model", tag)
            // Manufacturer must match exactly, but the model only needs to contain the text, so
            // "galaxy s10" counts.
            val samsungLike = manufacturer == "samsung" ||
                model.contains("samsung") || model.contains("galaxy")
            // Huawei detection also accepts a model containing "oce", and falls back to the
            // BuildEx reflection check when no build text matches.
            val huaweiLike = manufacturer == "huawei" || manufacturer == "honor" ||
                model.contains("huawei") || model.contains("honor") || model.contains("oce") ||
                isHuaweiRuntime()
            samsungLike || huaweiLike
        }
        else -> {
            SelsariaDeviceManager.devicesByMac.remove(device.address)
            Unit
        }
    }

    // Reads MANUFACTURER from Huawei's BuildEx class when it is present
    private fun isHuaweiRuntime(): Boolean = try {
        val field = Class.forName("com.huawei.android.os.BuildEx").getField("MANUFACTURER")
        field.get(null) == "HUAWEI"
    } catch (runtimeEx: Throwable) {
        // A missing class or field, or any other throwable, makes this return false; the trace
        // prints only under the debug or verbose flags.
        if (DebugFlags.isDebug || DebugFlags.isVerbose) {
            runtimeEx.printStackTrace()
        }
        false
    }
}
