package app.ui.callbacks

/**
 * Hands a result or a click on to [target], picked by [kind]: kind 4 runs an action that takes no
 * argument (a dialog's confirm button); any other kind passes the result on to a handler that
 * takes one (an activity result).
 */
class ResultForwarder(val target: Any?, val kind: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (kind) {
            4 -> (target as () -> Any?).invoke()
            else -> (target as (Any?) -> Any?).invoke(result)
        }
    }
}
