/*
 * Supplies, on demand, either a single color or a nested set of view references for an overheat
 * layout, chosen by a card count fixed at construction. The class is itself a zero-argument
 * function. A caller holding it as () -> Any? reruns the selection on every call and has to cast
 * the Any? result according to the count it passed in. Counts 0 and 1 resolve a color resource
 * through CommonUtils against the fragment. Every other count reads the fragment's current view
 * binding and groups its probe1 to probe4 sub-layouts into four ParcelableHeader objects of six
 * ProbeRow entries each. Nothing is kept between calls except the two constructor values.
 */
package app.mqtt

import com.dorvitec.module.android.mvvm.binding.getViewBinding
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentOverheatViewBinding
import com.dorvitec.ui.module.mqtt.WirelessProbeActivityViewPageFragment
import app.support.CommonUtils

/**
 * Both properties are public and read-only. The fragment is only dereferenced inside invoke, so
 * building a supplier reads nothing from the fragment's binding or resources; it only has to be
 * invoked while those are available. cardCount is not range-checked. Negative values and every
 * value from 2 upward all fall through to the list branch, so adding a new count-specific result
 * means adding a when branch above else.
 */
class ProbeCardsSupplier(
    val fragment: WirelessProbeActivityViewPageFragment,
    val cardCount: Int
) : () -> Any? {
    /**
     * The result type depends only on cardCount. For the list branch the list always has four
     * headers in probe order: probe1 at index 0 through probe4 at index 3. Each header takes the
     * sub-layout's indexImage as firstIconView and probeImage as lastIconView. Six rows follow in
     * a fixed order: ambient first, then rows 1 to 5. Each row bundles a dot view, a label text, a
     * value text and a line view. A fresh list is built on every call, so callers that keep one
     * must call again after the binding is recreated.
     */
    override fun invoke(): Any? =
        when (cardCount) {
            // Count 0 passes the fragment and the color resource R.color.color_60D3C9 to
            // CommonUtils.getFragmentColor and returns whatever that helper yields unchanged. A
            // caller expecting this branch must therefore cast to that helper's return type, not
            // to List.
            0 -> CommonUtils.getFragmentColor(fragment, R.color.color_60D3C9)
            // Count 1 uses the same helper with R.color.color_5BC0FF. These two exact counts are
            // the only ones that produce a color. Changing the count to 2 or any other value
            // switches the result to the four-header list rather than a third color.
            1 -> CommonUtils.getFragmentColor(fragment, R.color.color_5BC0FF)
            else -> listOf(
                ParcelableHeader(
                    firstIconView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.indexImage,
                    lastIconView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.probeImage,
                    ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.dotAmbient,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.tAmbientTv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.tempAmbientTv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.ambientLine
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.dot1,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.t1Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.tempT1Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.line1
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.dot2,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.t2Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.tempT2Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.line2
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.dot3,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.t3Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.tempT3Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.line3
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.dot4,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.t4Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.tempT4Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.line4
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.dot5,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.t5Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.tempT5Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe1.line5
                    )
                ), ParcelableHeader(
                    firstIconView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.indexImage,
                    lastIconView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.probeImage,
                    ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.dotAmbient,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.tAmbientTv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.tempAmbientTv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.ambientLine
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.dot1,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.t1Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.tempT1Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.line1
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.dot2,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.t2Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.tempT2Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.line2
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.dot3,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.t3Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.tempT3Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.line3
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.dot4,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.t4Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.tempT4Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.line4
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.dot5,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.t5Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.tempT5Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe2.line5
                    )
                ), ParcelableHeader(
                    firstIconView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.indexImage,
                    lastIconView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.probeImage,
                    ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.dotAmbient,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.tAmbientTv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.tempAmbientTv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.ambientLine
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.dot1,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.t1Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.tempT1Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.line1
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.dot2,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.t2Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.tempT2Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.line2
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.dot3,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.t3Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.tempT3Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.line3
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.dot4,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.t4Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.tempT4Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.line4
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.dot5,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.t5Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.tempT5Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe3.line5
                    )
                ), ParcelableHeader(
                    firstIconView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.indexImage,
                    lastIconView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.probeImage,
                    ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.dotAmbient,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.tAmbientTv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.tempAmbientTv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.ambientLine
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.dot1,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.t1Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.tempT1Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.line1
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.dot2,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.t2Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.tempT2Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.line2
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.dot3,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.t3Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.tempT3Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.line3
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.dot4,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.t4Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.tempT4Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.line4
                    ), ProbeRow(
                        temperatureView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.dot5,
                        textView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.t5Tv,
                        valueView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.tempT5Tv,
                        backgroundView = (fragment.binding.getViewBinding() as FragmentOverheatViewBinding).probe4.line5
                    )
                )
            )
        }
}
