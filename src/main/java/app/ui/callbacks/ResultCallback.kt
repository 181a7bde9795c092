package app.ui.callbacks

/**
 * An activity result handed to SwitchingCallback's case [caseIndex] with [captured] and [payload]
 * (case 3: the photo just taken into the Uri given as payload).
 */
class ResultCallback(caseIndex: Int, captured: Any?, payload: Any?) : (Any?) -> Unit {
    private val callback = SwitchingCallback(caseIndex, captured, payload)

    override fun invoke(result: Any?) {
        callback.invoke(result)
    }
}
