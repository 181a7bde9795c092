package app.common

/** Controls a feature through the listener it was made with. */
class FeatureController(@JvmField val delegate: Any?)
