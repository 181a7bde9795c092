package app.mqtt

import android.widget.ImageView
import com.dorvitec.dorvitec.databinding.FragmentOverheatOneProbeBinding

/**
 * One probe card of the overheat page: the probe icon, then six rows (ambient, then t1 to t5).
 */
class ProbeViewHolder(binding: FragmentOverheatOneProbeBinding) {

    val icon: ImageView = binding.icon1

    val rows: List<ProbeTempViewHolder> = binding.run {
        listOf(
            ProbeTempViewHolder(icon2, text1, temperature1),
            ProbeTempViewHolder(icon3, text2, temperature2),
            ProbeTempViewHolder(icon4, text3, temperature3),
            ProbeTempViewHolder(icon5, text4, temperature4),
            ProbeTempViewHolder(icon6, text5, temperature5),
            ProbeTempViewHolder(icon7, text6, temperature6),
        )
    }
}
