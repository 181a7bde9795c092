package dialogs

import com.dorvitec.dorvitec.R
import app.mqtt2.AppSettings
import app.support.TextViewHelper

/**
 * Receives a choice made in a dialog; [kind] names the dialog. 28: the unit system picked from an
 * H5 page, US units (°F, inches, ounces) or metric.
 */
class DialogCallbacks(val kind: Int) : (String) -> Unit {
    override fun invoke(choice: String) {
        when (kind) {
            28 -> {
                val us = choice == TextViewHelper.getStringRes(R.string.measure_units_us)
                AppSettings.setTemperatureFahrenheit(us)
                AppSettings.setLengthUnitInch(us)
                AppSettings.setWeightOunces(us)
            }
            else -> throw IllegalArgumentException("DialogCallbacks kind $kind")
        }
    }
}
