/*
 * Scales a size by the ratio of scaled density to font scale and density, then multiplies it by a
 * debug base size.
 */
package app.core

import android.util.DisplayMetrics
import app.core2.AppContext
import app.core2.DebugFlags

class SpScaler(
  val densityFunction: () -> Float
) {
  val baseSize = DebugFlags.densityBase

  fun scaleSp(value: Float): Float {
    val dm = getDisplayMetrics()
    // For example, with density 2 and font scale 1.5, scaledDensity is 3, so 3 / 1.5 / 2 = 1 and a
    // value of 10 returns 10 times baseSize.
    return (dm.scaledDensity / AppContext.getApplication().resources.configuration.fontScale / dm.density * value) * baseSize
  }

  companion object {
    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = AppContext.getApplication().resources.displayMetrics
  }
}
