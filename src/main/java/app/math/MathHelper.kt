package app.math

import java.math.BigDecimal
import java.math.RoundingMode

/** Whole-number arithmetic with an explicit rounding. */
object MathHelper {

    /**
     * [p] / [q] rounded by the java.math.RoundingMode of ordinal [mode] (0 UP ... 6 HALF_EVEN,
     * 7 UNNECESSARY, which throws ArithmeticException when the division is not exact).
     */
    @JvmStatic
    fun divide(p: Long, q: Long, mode: Int): Long =
        BigDecimal.valueOf(p).divide(BigDecimal.valueOf(q), 0, RoundingMode.values()[mode]).longValueExact()
}
