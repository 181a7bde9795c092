package animatable

/**
 * The parsed keyframes of one animated property. [kind] tells their value type: 0 float,
 * 1 multi-dimensional (gradient) values, 2 integer, 3 colour.
 */
class KeyframeSet(val kind: Int, val keyframes: List<Any?>)
