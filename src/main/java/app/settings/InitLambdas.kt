package app.settings

/**
 * The deferred step of [kind]. 27: what follows the floating probe view's removal
 * (SwitchingCallback case 17); the view and its flags are already gone, so nothing is left to do.
 */
fun InitLambda(kind: Int): InitLambda = when (kind) {
    27 -> { { Unit } }
    else -> throw IllegalArgumentException("InitLambda kind $kind")
}
