/*
 * Reads the "data" string extra from an activity result and passes it to the callback's onResult;
 * both modes behave the same, and a missing intent, missing extra or blank string is ignored.
 */
package app.ui.callbacks

import app.notification.Callback
import androidx.activity.result.ActivityResult

class IntentDataListener(
    private val handler: Callback,
    private val mode: Int
) : (ActivityResult) -> Unit {
    override fun invoke(p1: ActivityResult) {
        when (mode) {
            0 -> {
                val bleResult = p1.data?.getStringExtra("data")
                if (!bleResult.isNullOrBlank()) {
                    handler.onResult(bleResult)
                }
            }
            else -> {
                val result = p1.data?.getStringExtra("data")
                if (!result.isNullOrBlank()) {
                    handler.onResult(result)
                }
            }
        }
    }
}
