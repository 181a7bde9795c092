package app.effects

import androidx.fragment.app.F_2

/** One special effect of a fragment transaction: the operation whose view it animates. */
class EffectInfo(val operation: F_2)
