package app.mqtt

import android.widget.ImageView
import com.dorvitec.dorvitec.databinding.FragmentOverheatOneProbeBinding

/**
 * One probe card of the overheat page: the probe icon, then six rows (ambient, then t1 to t5), each with its line.
 */
class ProbeViewHolder(binding: FragmentOverheatOneProbeBinding) {

    val icon: ImageView = binding.indexImage

    val rows: List<ProbeTempViewHolder> = binding.run {
        listOf(
            ProbeTempViewHolder(dotAmbient, tAmbientTv, tempAmbientTv, ambientLine),
            ProbeTempViewHolder(dot1, t1Tv, tempT1Tv, line1),
            ProbeTempViewHolder(dot2, t2Tv, tempT2Tv, line2),
            ProbeTempViewHolder(dot3, t3Tv, tempT3Tv, line3),
            ProbeTempViewHolder(dot4, t4Tv, tempT4Tv, line4),
            ProbeTempViewHolder(dot5, t5Tv, tempT5Tv, line5),
        )
    }
}
