package app.mqtt

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorvitec.dorvitec.databinding.OverheatTemperatureTextviewBinding

/**
 * One temperature row of a probe card: its icon, its title, the three-part temperature text and
 * its background line (ProbeRow's backgroundView), coloured by the row's overheat state.
 */
class ProbeTempViewHolder(
    val icon: ImageView,
    val titleText: TextView,
    val temperatureBinding: OverheatTemperatureTextviewBinding,
    val background: View,
)
