package device

import androidx.lifecycle.MutableLiveData
import app.mqtt2.AppSettings
import com.dorvitec.ui.module.mqtt.WirelessOverheatBean

/**
 * State shared by the probe overheat pages.
 */
object ProbeUtils {

    /** The temperature unit the user chose. */
    val isFahrenheit: Boolean get() = AppSettings.temperatureFahrenheit

    /** The overheat data of the probe page to show. */
    val temperatureLiveData: MutableLiveData<WirelessOverheatBean> = MutableLiveData()
}
