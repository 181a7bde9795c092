package device

import app.mqtt2.AppSettings

/**
 * State shared by the probe overheat pages.
 */
object ProbeUtils {

    /** The temperature unit the user chose. */
    val isFahrenheit: Boolean get() = AppSettings.temperatureFahrenheit
}
