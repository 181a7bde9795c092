package units

import kotlin.math.roundToInt

/**
 * Represents a measurement with a value and a unit.
 *
 * The formatted measurement is the rounded value followed by the unit, i.e. "XXcm",
 * or "--" followed by the unit when no value is set.
 */
class Measurement(@JvmField val unitStr: String) {
    /** The value of the measurement, or null if unavailable. */
    @JvmField
    var value: Double? = null

    /**
     * Truncates toward zero: 2.7 gives 2 here, while format() shows "3".
     */
    val intValue: Int?
        get() = value?.toInt()

    fun format(): String {
        // Ties round up (2.5 gives "3"), NaN throws, and null gives "--" before the unit.
        val valueString = value?.roundToInt()?.toString() ?: "--"
        return java.lang.StringBuilder().append(valueString).append(unitStr).toString()
    }
}
