/*
 * A window metrics provider that picks its density helper by SDK level when it is constructed.
 */
package window.metrics

import android.os.Build
import window.density.DensityCompat
import window.density.DensityCompatApi34
import window.density.DensityCompatLegacy

class WindowMetricsCalculator : WindowMetricsProvider {

    /**
     * API 34 and above use DensityCompatApi34, and older versions use DensityCompatLegacy.
     */
    private val densityHelper: DensityCompat = if (Build.VERSION.SDK_INT >= 34) {
        DensityCompatApi34
    } else DensityCompatLegacy

    private val zIndex = arrayListOf(1, 2, 4, 8, 16, 32, 64, 128)

}
