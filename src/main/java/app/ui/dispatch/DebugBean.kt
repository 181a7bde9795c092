package app.ui.dispatch

/**
 * A row of the debug page: its [title], an optional [hint] shown under it, and what a tap on it
 * does ([action], called with this bean and the row's holder).
 */
class DebugBean(
    val title: String,
    val hint: String? = null,
    val id: String? = null,
    action: ((Any?, Any?) -> Any?)? = null,
) {
    val onClick: ((Any?, Any?) -> Any?)? = action
}
