/*
 * Holds window bounds and display density as a value.
 */
package window.metrics

import android.graphics.Rect

/**
 * Bounds of a window together with the display density.
 */
class WindowMetrics(
    internal val _bounds: Rect,
    internal val density: Float
) {

    /**
     * Two metrics are equal only when class, bounds and density all match, and hashCode combines
     * the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WindowMetrics
        if (_bounds != other._bounds) return false
        return density == other.density
    }

    override fun hashCode(): Int {
        var result = _bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String = "WindowMetrics(_bounds=$_bounds, density=$density)"
}
