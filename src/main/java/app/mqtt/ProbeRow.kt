package app.mqtt

import android.view.View
import com.dorvitec.dorvitec.databinding.OverheatTemperatureTextviewBinding

/**
 * The views of one temperature row of a probe card: its dot, label, value (an included
 * three-part temperature text) and background line.
 */
class ProbeRow(
    val temperatureView: View,
    val textView: View,
    val valueView: OverheatTemperatureTextviewBinding,
    val backgroundView: View,
)
