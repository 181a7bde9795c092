package app.mqtt

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorvitec.dorvitec.databinding.OverheatTemperatureTextviewBinding

/**
 * One temperature row of a probe card: its icon, its title and the three-part temperature text.
 */
class ProbeTempViewHolder(
    val icon: ImageView,
    val titleText: TextView,
    val temperatureBinding: OverheatTemperatureTextviewBinding,
) {
    /** The row's background: the root of the temperature text. */
    val background: View get() = temperatureBinding.root
}
