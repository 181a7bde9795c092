package app.h5

import com.dorvitec.ui.view.DorvitecWebViewFragment

/**
 * Hands a native action message ({"action":..., "params":...}) to the devices H5 page of a screen:
 * kind 0 from the history sheet (cook by history), kind 1 from recipe details (cook by recipe).
 * The message goes to the page as a live (not cached) event.
 */
class H5JumpAction(
    private val fragment: DorvitecWebViewFragment,
    private val json: String,
    val kind: Int,
) : () -> Unit {
    override fun invoke() = fragment.sendEventToH5(json, false)
}
