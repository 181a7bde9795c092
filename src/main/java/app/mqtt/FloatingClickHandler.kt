package app.mqtt

import android.view.View
import com.dorvitec.ui.module.mqtt.WirelessProbeFloatingFragment

/**
 * Observes the overheat data for the floating overlay: shown while there is data, hidden
 * without.
 */
class FloatingClickHandler(private val fragment: WirelessProbeFloatingFragment) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        fragment.view?.visibility = if (data == null) View.GONE else View.VISIBLE
    }
}
