/*
 * Map key that pairs a Fahrenheit flag with a list of probe types. Equality and hashing compare
 * the array contents in order, so keys built from the same types in the same order are equal.
 */
package com.dorvitec.ui.module.mqtt

import com.dorvitec.ui.module.mqtt.WirelessProbeActivityViewPageFragment.ProbeType

class DescTemperatureKey(val isF: Boolean, vararg val probeTypes: ProbeType) {
    override fun equals(other: Any?) = other is DescTemperatureKey && isF == other.isF && probeTypes.contentEquals(other.probeTypes)

    override fun hashCode(): Int = isF.hashCode() * 31 + probeTypes.contentHashCode()

    override fun toString(): String {
        return "DescTemperatureKey(isF=$isF, probeTypes=${probeTypes.contentToString()})"
    }
}
