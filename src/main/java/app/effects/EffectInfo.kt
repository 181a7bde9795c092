package app.effects

/**
 * One special effect of a fragment transaction: the operation whose view it animates (the fragment
 * library's Operation, which is internal to it, so it is held untyped).
 */
class EffectInfo(val operation: Any)
