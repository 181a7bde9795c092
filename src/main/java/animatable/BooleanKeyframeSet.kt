package animatable

/** The parsed keyframes of an animated on/off property; [kind] tags the property they drive. */
class BooleanKeyframeSet(val keyframes: List<Any?>, val kind: Int)
